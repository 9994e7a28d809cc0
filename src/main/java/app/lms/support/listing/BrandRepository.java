/*
 * Exposes brand info and the catalog and My courses default listing settings as LiveData, with a
 * sort setter for each list and a refresh that suspends through its Continuation and takes a
 * language abbreviation.
 */
package app.lms.support.listing;

import androidx.lifecycle.LiveData;

import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.domain.type.brand.CourseListingSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BrandRepository {
    void setCatalogSort(CourseSortingOption sort);

    LiveData<CourseListingSettings> getCatalogDefaultSettings();

    LiveData<CourseListingSettings> getMyCoursesDefaultSettings();

    LiveData<BrandInfo> getBrandInfo();

    void setMyCoursesSort(CourseSortingOption sort);

    Object refresh(String languageAbbreviation, Continuation<? super Unit> continuation);
}
