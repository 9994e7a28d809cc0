/*
 * Builds the results title from the "TotalSearchResultsFor" term. Each {n} placeholder becomes %s,
 * and the result is formatted with the total result count and then the view model's search term. A
 * missing term gives an empty string.
 */
package app.course.listing.search.binding;

import com.beltezo.app.domain.type.course.CourseSearchResults;
import com.beltezo.app.presentation.course.listing.search.CourseSearchViewModel;

import java.util.Arrays;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchResultsTitleFunction extends Lambda<String> implements Function2<CourseSearchResults, Map<String, String>, String> {
    public final CourseSearchViewModel viewModel;

    public SearchResultsTitleFunction(CourseSearchViewModel courseSearchViewModel) {
        super(2);
        this.viewModel = courseSearchViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public String invoke(CourseSearchResults obj, Map<String, String> obj2) {
        CourseSearchResults courseSearchResults = (CourseSearchResults) obj;
        Map map = (Map) obj2;
        Intrinsics.checkNotNullParameter(courseSearchResults, "searchResults");
        Intrinsics.checkNotNullParameter(map, "termsMap");
        // Without this term the title stays "".
        String str = (String) map.get("TotalSearchResultsFor");
        String str2 = "";
        if (str != null) {
            CourseSearchViewModel courseSearchViewModel = this.viewModel;
            Intrinsics.checkNotNullParameter("\\{\\d+\\}", "pattern");
            // This matches any brace-wrapped number such as {0} or {12}.
            Pattern compile = Pattern.compile("\\{\\d+\\}");
            Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
            Intrinsics.checkNotNullParameter(compile, "nativePattern");
            Intrinsics.checkNotNullParameter(str, "input");
            Intrinsics.checkNotNullParameter("%s", "replacement");
            // "{0} results for {1}" becomes "%s results for %s", which formats as "12 results for
            // java" when there are 12 results for "java". Placeholders are filled in the order
            // they appear, whatever their number, so "{1}: {0}" still puts the count first. A
            // third placeholder has no argument, and String.format throws.
            String replaceAll = compile.matcher(str.replace("%", "%%")).replaceAll("%s");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in…).replaceAll(replacement)");
            // Any other % in the template is doubled first, so String.format prints it as it is.
            str2 = String.format(replaceAll, Arrays.copyOf(new Object[]{Integer.valueOf(courseSearchResults.getTotalResults()), courseSearchViewModel.getSearchTerm()}, 2));
            Intrinsics.checkNotNullExpressionValue(str2, "java.lang.String.format(format, *args)");
        }
        return str2;
    }
}
