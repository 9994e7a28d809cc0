package app.lms.support.listing;

import androidx.lifecycle.LiveData;

import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.domain.type.brand.CourseListingSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BrandRepository {
    void saveCourseSortingOption(CourseSortingOption courseSortingOption);

    LiveData<CourseListingSettings> getCourseListingSettings();

    LiveData<CourseListingSettings> getCourseListingSettingsFlow();

    LiveData<BrandInfo> getBrandInfo();

    void setCourseSortingOption(CourseSortingOption sortingOption);

    /**
     * Kotlin suspend function seen from Java; the result may be the coroutine-suspended marker
     * instead of a value.
     */
    Object updateBrandInfo(String url, Continuation<? super Unit> continuation);
}
