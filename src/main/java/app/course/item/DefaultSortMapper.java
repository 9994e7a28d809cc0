/*
 * Maps course listing settings to the default sort option they hold.
 */
package app.course.item;

import androidx.arch.core.util.Function;

import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.domain.type.brand.CourseListingSettings;

public final class DefaultSortMapper<I, O> implements Function<CourseListingSettings, CourseSortingOption> {

    @Override
    public final CourseSortingOption apply(CourseListingSettings listingSettings) {
        // Returns the settings' default sort unchanged; a null argument throws here.
        return listingSettings.getDefaultSort();
    }
}
