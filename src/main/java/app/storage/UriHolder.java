package app.storage;

import android.net.Uri;

import com.beltezo.app.domain.type.CourseSortingOption;

public final class UriHolder {
    /**
     * Mutable, and null until something assigns it.
     */
    public Uri uri;

    /**
     * A course list link with the sort (left out for None) and the page index as query
     * parameters.
     */
    public final String buildCoursesRequest(String url, CourseSortingOption sort, int page) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (sort.getParamValue().length() > 0) {
            builder.appendQueryParameter("_sort", sort.getParamValue());
        }
        builder.appendQueryParameter("_offset", String.valueOf(page));
        return builder.build().toString();
    }
}
