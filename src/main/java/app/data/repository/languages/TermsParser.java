/*
 * Parses a JSON terms response into a list of language term entities, one for each id and value
 * pair, in response order. The body is read whole and decoded through the JsonAdapterProvider.
 * Pairs that are null, or that lack an id or a value, are skipped, and a null response or a null
 * term list gives an empty list.
 */
package app.data.repository.languages;

import com.beltezo.app.domain.type.languages.IdValuePair;
import com.beltezo.app.domain.type.languages.TermsResponse;

import app.language.LanguageTermEntity;
import app.net.encryption.JsonAdapterProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

public final class TermsParser {
    public final JsonAdapterProvider responseConverter;

    public TermsParser(JsonAdapterProvider responseConversionAdapter) {
        Intrinsics.checkNotNullParameter(responseConversionAdapter, "responseConversionAdapter");
        responseConverter = responseConversionAdapter;
    }

    public final List<LanguageTermEntity> parseTerms(ResponseBody responseBody) throws IOException {
        LanguageTermEntity languageTermEntity;
        Intrinsics.checkNotNullParameter(responseBody, "responseBody");
        TermsResponse termsResponse = (TermsResponse) responseConverter.adapterFor(TermsResponse.class).fromJson(responseBody.string());
        // Created up front and returned even when nothing could be read, so callers never get
        // null.
        ArrayList arrayList = new ArrayList();
        if (termsResponse != null) {
            Iterable<IdValuePair> terms = termsResponse.getTerms();
            if (terms != null) {
                Iterator<IdValuePair> it = terms.iterator();
                while (it.hasNext()) {
                    IdValuePair idValuePair = it.next();
                    // Reset on every pass so that a skipped pair cannot add the previous pair's
                    // entity again.
                    languageTermEntity = null;
                    if (idValuePair != null) {
                        String id = idValuePair.getId();
                        if (id != null) {
                            String value = idValuePair.getValue();
                            if (value != null) {
                                // For example id "t1" with value "Save" becomes one entity, while
                                // id "t1" with a null value is dropped.
                                languageTermEntity = new LanguageTermEntity(id, value);
                            }
                        }
                    }
                    if (languageTermEntity != null) {
                        arrayList.add(languageTermEntity);
                    }
                }
            }
        }
        return arrayList;
    }
}
