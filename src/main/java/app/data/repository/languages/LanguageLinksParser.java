/*
 * Parses a JSON languages response into a map from each language's abbreviation to the href of its
 * terms link. The body is read whole into a string and decoded with an adapter from the
 * JsonAdapterProvider. A missing layer anywhere in the nesting drops that entry, or gives an empty
 * map.
 */
package app.data.repository.languages;

import com.beltezo.app.domain.type.account.Link;
import com.beltezo.app.domain.type.languages.Language;
import com.beltezo.app.domain.type.languages.LanguageLink;
import com.beltezo.app.domain.type.languages.Languages;
import com.beltezo.app.domain.type.languages.LanguagesResponse;

import app.net.encryption.JsonAdapterProvider;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public final class LanguageLinksParser {
    public final JsonAdapterProvider responseConverter;

    public LanguageLinksParser(JsonAdapterProvider responseConversionAdapter) {
        Intrinsics.checkNotNullParameter(responseConversionAdapter, "responseConversionAdapter");
        responseConverter = responseConversionAdapter;
    }

    public final Map<String, String> parseLanguageLinks(ResponseBody responseBody) throws IOException {
        LanguageLink languageLink;
        Link link;
        String href;
        Pair pair;
        Intrinsics.checkNotNullParameter(responseBody, "responseBody");
        // string() consumes the body, so it can be parsed only once, and read errors propagate as
        // IOException.
        LanguagesResponse languagesResponse = (LanguagesResponse) responseConverter.adapterFor(LanguagesResponse.class).fromJson(responseBody.string());
        List<Language> languages = null;
        if (languagesResponse != null) {
            Languages embedded = languagesResponse.get_embedded();
            if (embedded != null) {
                languages = embedded.getLanguages();
            }
        }
        ArrayList arrayList = null;
        if (languages != null) {
            arrayList = new ArrayList();
            for (Language language : languages) {
                if (language == null) {
                    pair = null;
                } else {
                    String abbreviation = language.getAbbreviation();
                    // An entry is kept only when all four values are present; for example a
                    // language with abbreviation "de" but no terms link is skipped rather than
                    // mapped to null.
                    if (abbreviation != null && (languageLink = language.get_links()) != null && (link = languageLink.getTerms()) != null && (href = link.getHref()) != null) {
                        pair = new Pair(abbreviation, href);
                    } else {
                        pair = null;
                    }
                }
                if (pair != null) {
                    arrayList.add(pair);
                }
            }
        }
        // toMap keeps the last pair for each key, so with duplicate abbreviations the later href
        // wins.
        Map map = arrayList == null ? null : MapsKt.toMap(arrayList);
        // A missing response, embedded section or language list gives a new empty LinkedHashMap,
        // so the result is never null.
        return map == null ? new LinkedHashMap() : map;
    }
}
