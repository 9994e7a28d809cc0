/*
 * Combines a sort option and a terms map into one Pair, sort first and terms second, which is the
 * order SortOptionBinder reads.
 */
package app.course.item;

import com.beltezo.app.domain.type.CourseSortingOption;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortTermsPairFactory extends Lambda<Pair<? extends CourseSortingOption, ? extends Map<String, ? extends String>>> implements Function2<CourseSortingOption, Map<String, String>, Pair<? extends CourseSortingOption, ? extends Map<String, ? extends String>>> {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final SortTermsPairFactory INSTANCE = new SortTermsPairFactory();

    public SortTermsPairFactory() {
        super(2);
    }

    @Override
    public Pair<? extends CourseSortingOption, ? extends Map<String, ? extends String>> invoke(CourseSortingOption sort, Map<String, String> terms) {
        // Both values must be non-null; a null fails here rather than later inside the pair.
        Intrinsics.checkNotNullParameter(sort, "sort");
        Intrinsics.checkNotNullParameter(terms, "terms");
        return new Pair(sort, terms);
    }

}
