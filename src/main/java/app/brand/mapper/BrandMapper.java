/*
 * Converts brand data between three shapes. A network BrandResponse plus a BrandColorsResponse
 * become a domain BrandInfo, a BrandInfo becomes a stored BrandInfoEntity, and a BrandResponse
 * becomes course-listing settings. toBrandInfo turns each color's html string into a packed color
 * int with Color.parseColor, and toTheme passes those ints and logo strings through by position.
 * The class keeps no state, so its methods can be called independently and in any order.
 * toCoursesSettings walks the optional embedded tree again for every field and falls back to a
 * default wherever any level is null.
 */
package app.brand.mapper;

import android.graphics.Color;

import app.brand.data.BrandInfoEntity;

import com.beltezo.app.domain.type.CourseSortingOption;
import com.beltezo.app.domain.type.brand.BrandColorsResponse;
import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.domain.type.brand.BrandResponse;
import com.beltezo.app.domain.type.brand.BrandResponse.Embedded;
import com.beltezo.app.domain.type.brand.CourseListingSettings;
import com.beltezo.app.domain.type.brand.CoursesSettings;

import kotlin.jvm.internal.Intrinsics;

public final class BrandMapper {
    /**
     * Fills the entity's first slot with an empty string, then passes the two logo URLs and each
     * light/dark color pair in the order toBrandInfo builds them. Argument order must match the
     * BrandInfoEntity constructor. Swapping two int positions would still compile but store colors
     * under the wrong names.
     */
    public final BrandInfoEntity toTheme(BrandInfo brandInfo) {
        // A null brandInfo throws here at once, naming the parameter, before any getter runs.
        Intrinsics.checkNotNullParameter(brandInfo, "brandInfo");
        return new BrandInfoEntity("", brandInfo.getCustomerLogoUrl(), brandInfo.getMobileLogoUrl(), brandInfo.getBackground(), brandInfo.getBackgroundDark(), brandInfo.getBannerButton(), brandInfo.getBannerButtonDark(), brandInfo.getBase(), brandInfo.getBaseDark(), brandInfo.getButtonIcon(), brandInfo.getButtonIconDark(), brandInfo.getDanger(), brandInfo.getDangerDark(), brandInfo.getDashboardContainer(), brandInfo.getDashboardContainerDark(), brandInfo.getDashboardContainerTitle(), brandInfo.getDashboardContainerTitleDark(), brandInfo.getDashboardTileIcon(), brandInfo.getDashboardTileIconDark(), brandInfo.getDashboardTileText(), brandInfo.getDashboardTileTextDark(), brandInfo.getDefault(), brandInfo.getDefaultDark(), brandInfo.getFailure(), brandInfo.getFailureDark(), brandInfo.getFeedback(), brandInfo.getFeedbackDark(), brandInfo.getFocus(), brandInfo.getFocusDark(), brandInfo.getHeaderIcon(), brandInfo.getHeaderIconDark(), brandInfo.getHighlight(), brandInfo.getHighlightDark(), brandInfo.getHyperlink(), brandInfo.getHyperlinkDark(), brandInfo.getMenuIcon(), brandInfo.getMenuIconDark(), brandInfo.getPrimary(), brandInfo.getPrimaryDark(), brandInfo.getSuccess(), brandInfo.getSuccessDark(), brandInfo.getTileBackground(), brandInfo.getTileBackgroundDark(), brandInfo.getTileIcon(), brandInfo.getTileIconDark(), brandInfo.getTitleBody(), brandInfo.getTitleBodyDark(), brandInfo.getWarning(), brandInfo.getWarningDark());
    }

    /**
     * Both logo arguments are read from the header's getMobileAppLogoImageUri and fall back to an
     * empty string. Every color is parsed before the constructor runs. If any one html string
     * cannot be parsed, the whole call throws and no BrandInfo is built.
     */
    public final BrandInfo toBrandInfo(BrandResponse brandResponse, BrandColorsResponse brandColorsResponse) {
        String str;
        String str2 = "brandResponse";
        Intrinsics.checkNotNullParameter(brandResponse, str2);
        Intrinsics.checkNotNullParameter(brandColorsResponse, "brandColorsResponse");
        Embedded embedded = brandResponse.get_embedded();
        Embedded.Header header;
        String str3 = "";
        // Any null along embedded, header or the URI itself leaves str as the empty string, so the
        // first logo argument is never null.
        if (embedded == null || (header = embedded.getHeader()) == null || (str = header.getMobileAppLogoImageUri()) == null) {
            str = str3;
        }
        Embedded embedded2 = brandResponse.get_embedded();
        Embedded.Header header2;
        String logoUri;
        // Reads the same field path as the lookup above, using the same empty-string fallback, for
        // the second logo argument.
        if (!(embedded2 == null || (header2 = embedded2.getHeader()) == null || (logoUri = header2.getMobileAppLogoImageUri()) == null)) {
            str3 = logoUri;
        }
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". For example, "#FF0000"
        // becomes the opaque int 0xFFFF0000, and "#80FF0000" keeps alpha 0x80. An unrecognized
        // string throws IllegalArgumentException.
        return new BrandInfo(str, str3, Color.parseColor(brandColorsResponse.getBackground().getHtml()), Color.parseColor(brandColorsResponse.getBackgroundDark().getHtml()), Color.parseColor(brandColorsResponse.getBannerButton().getHtml()), Color.parseColor(brandColorsResponse.getBannerButtonDark().getHtml()), Color.parseColor(brandColorsResponse.getBase().getHtml()), Color.parseColor(brandColorsResponse.getBaseDark().getHtml()), Color.parseColor(brandColorsResponse.getButtonIcon().getHtml()), Color.parseColor(brandColorsResponse.getButtonIconDark().getHtml()), Color.parseColor(brandColorsResponse.getDanger().getHtml()), Color.parseColor(brandColorsResponse.getDangerDark().getHtml()), Color.parseColor(brandColorsResponse.getDashboardContainer().getHtml()), Color.parseColor(brandColorsResponse.getDashboardContainerDark().getHtml()), Color.parseColor(brandColorsResponse.getDashboardContainerTitle().getHtml()), Color.parseColor(brandColorsResponse.getDashboardContainerTitleDark().getHtml()), Color.parseColor(brandColorsResponse.getDashboardTileIcon().getHtml()), Color.parseColor(brandColorsResponse.getDashboardTileIconDark().getHtml()), Color.parseColor(brandColorsResponse.getDashboardTileText().getHtml()), Color.parseColor(brandColorsResponse.getDashboardTileTextDark().getHtml()), Color.parseColor(brandColorsResponse.getDefault().getHtml()), Color.parseColor(brandColorsResponse.getDefaultDark().getHtml()), Color.parseColor(brandColorsResponse.getFailure().getHtml()), Color.parseColor(brandColorsResponse.getFailureDark().getHtml()), Color.parseColor(brandColorsResponse.getFeedback().getHtml()), Color.parseColor(brandColorsResponse.getFeedbackDark().getHtml()), Color.parseColor(brandColorsResponse.getFocus().getHtml()), Color.parseColor(brandColorsResponse.getFocusDark().getHtml()), Color.parseColor(brandColorsResponse.getHeaderIcon().getHtml()), Color.parseColor(brandColorsResponse.getHeaderIconDark().getHtml()), Color.parseColor(brandColorsResponse.getHighlight().getHtml()), Color.parseColor(brandColorsResponse.getHighlightDark().getHtml()), Color.parseColor(brandColorsResponse.getHyperlink().getHtml()), Color.parseColor(brandColorsResponse.getHyperlinkDark().getHtml()), Color.parseColor(brandColorsResponse.getMenuIcon().getHtml()), Color.parseColor(brandColorsResponse.getMenuIconDark().getHtml()), Color.parseColor(brandColorsResponse.getPrimary().getHtml()), Color.parseColor(brandColorsResponse.getPrimaryDark().getHtml()), Color.parseColor(brandColorsResponse.getSuccess().getHtml()), Color.parseColor(brandColorsResponse.getSuccessDark().getHtml()), Color.parseColor(brandColorsResponse.getTileBackground().getHtml()), Color.parseColor(brandColorsResponse.getTileBackgroundDark().getHtml()), Color.parseColor(brandColorsResponse.getTileIcon().getHtml()), Color.parseColor(brandColorsResponse.getTileIconDark().getHtml()), Color.parseColor(brandColorsResponse.getTitleBody().getHtml()), Color.parseColor(brandColorsResponse.getTitleBodyDark().getHtml()), Color.parseColor(brandColorsResponse.getWarning().getHtml()), Color.parseColor(brandColorsResponse.getWarningDark().getHtml()));
    }

    /**
     * Builds two CourseListingSettings from the same three fields (hideCategories, defaultView,
     * defaultSort). The first comes from the catalog branch and the second from the my-courses
     * branch. Defaults are false, "Card" and Alphabetical for the catalog, and false, "Card" and
     * DateEnrolled for my courses.
     */
    public final CoursesSettings toCoursesSettings(BrandResponse brandResponse) {
        Intrinsics.checkNotNullParameter(brandResponse, "brandResponse");
        Embedded embedded = brandResponse.get_embedded();
        boolean z = false;
        Embedded.CoursesSettings coursesSettings;
        Embedded.CoursesSettings.Catalog catalog;
        Boolean hideCategories2;
        // A missing embedded, coursesSettings, catalog or hideCategories value all give false
        // rather than a null unboxing.
        boolean booleanValue = (embedded == null || (coursesSettings = embedded.getCoursesSettings()) == null || (catalog = coursesSettings.getCatalog()) == null || (hideCategories2 = catalog.getHideCategories()) == null) ? false : hideCategories2.booleanValue();
        Embedded embedded2 = brandResponse.get_embedded();
        // str is the default view for both listings. It is only reassigned for my courses after
        // the catalog value has already been copied into defaultView, so the two never affect each
        // other.
        String str = "Card";
        Embedded.CoursesSettings coursesSettings2;
        Embedded.CoursesSettings.Catalog catalog2;
        String defaultView;
        if (embedded2 == null || (coursesSettings2 = embedded2.getCoursesSettings()) == null || (catalog2 = coursesSettings2.getCatalog()) == null || (defaultView = catalog2.getDefaultView()) == null) {
            defaultView = str;
        }
        Embedded embedded3 = brandResponse.get_embedded();
        CourseSortingOption courseSortingOption = null;
        Embedded.CoursesSettings coursesSettings3;
        Embedded.CoursesSettings.Catalog catalog3;
        String defaultSort;
        if (!(embedded3 == null || (coursesSettings3 = embedded3.getCoursesSettings()) == null || (catalog3 = coursesSettings3.getCatalog()) == null || (defaultSort = catalog3.getDefaultSort()) == null)) {
            // valueOf needs an exact, case-sensitive match of a CourseSortingOption constant name.
            // A present but unknown string therefore throws IllegalArgumentException instead of
            // reaching the Alphabetical fallback. Only a missing value falls back.
            courseSortingOption = CourseSortingOption.valueOf(defaultSort);
        }
        CourseSortingOption catalogSort;
        if (courseSortingOption != null) {
            catalogSort = courseSortingOption;
        } else {
            // Catalog sorting defaults to Alphabetical when no sort is configured at any level.
            catalogSort = CourseSortingOption.Alphabetical;
        }
        // The catalog settings are complete here, before any my-courses field is read.
        CourseListingSettings courseListingSettings = new CourseListingSettings(booleanValue, defaultView, catalogSort);
        Embedded embedded4 = brandResponse.get_embedded();
        Embedded.CoursesSettings coursesSettings4;
        Embedded.CoursesSettings.MyCourses myCourses;
        Boolean hideCategories;
        // z keeps its initial false unless the my-courses branch supplies a hideCategories value.
        if (!(embedded4 == null || (coursesSettings4 = embedded4.getCoursesSettings()) == null || (myCourses = coursesSettings4.getMyCourses()) == null || (hideCategories = myCourses.getHideCategories()) == null)) {
            z = hideCategories.booleanValue();
        }
        Embedded embedded5 = brandResponse.get_embedded();
        Embedded.CoursesSettings coursesSettings5;
        Embedded.CoursesSettings.MyCourses myCourses2;
        String defaultView2;
        if (!(embedded5 == null || (coursesSettings5 = embedded5.getCoursesSettings()) == null || (myCourses2 = coursesSettings5.getMyCourses()) == null || (defaultView2 = myCourses2.getDefaultView()) == null)) {
            // Overwrites the shared "Card" default only when my courses has its own defaultView.
            str = defaultView2;
        }
        Embedded embedded6 = brandResponse.get_embedded();
        CourseSortingOption myCoursesOption = null;
        Embedded.CoursesSettings coursesSettings6;
        Embedded.CoursesSettings.MyCourses myCourses3;
        String defaultSort2;
        if (!(embedded6 == null || (coursesSettings6 = embedded6.getCoursesSettings()) == null || (myCourses3 = coursesSettings6.getMyCourses()) == null || (defaultSort2 = myCourses3.getDefaultSort()) == null)) {
            // Uses the same exact-name valueOf rule as the catalog sort, so an unknown name throws
            // here too.
            myCoursesOption = CourseSortingOption.valueOf(defaultSort2);
        }
        CourseSortingOption myCoursesSort;
        if (myCoursesOption != null) {
            myCoursesSort = myCoursesOption;
        } else {
            // My courses falls back to DateEnrolled, unlike the catalog's Alphabetical, so the two
            // listings differ even when nothing is configured.
            myCoursesSort = CourseSortingOption.DateEnrolled;
        }
        // Constructor order is catalog settings first and my-courses settings second. Swapping
        // them would compile, because both have the same type.
        return new CoursesSettings(courseListingSettings, new CourseListingSettings(z, str, myCoursesSort));
    }
}
