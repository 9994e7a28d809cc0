/*
 * Two-argument function that returns the "NoResultsMainText" term from the terms map when the
 * course list is empty, and null otherwise. The shared INSTANCE holds no state.
 */
package app.course.listing.search.binding;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoResultsTextFunction extends Lambda implements Function2 {
    public static final NoResultsTextFunction INSTANCE = new NoResultsTextFunction();

    public NoResultsTextFunction() {
        // The 2 is the function's arity, given to Lambda.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Map map = (Map) obj;
        List list = (List) obj2;
        Intrinsics.checkNotNullParameter(map, "termsMap");
        Intrinsics.checkNotNullParameter(list, "courseList");
        String str = null;
        if (list.isEmpty()) {
            // This is also null when the map has no such key.
            str = (String) map.get("NoResultsMainText");
        }
        return str;
    }
}
