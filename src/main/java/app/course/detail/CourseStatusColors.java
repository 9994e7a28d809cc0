/*
 * Holds a pair of colors for a course item's status badge and progress bar, and picks them from an
 * enrollment status plus three date flags. Warning colors win whenever any flag is set. Otherwise
 * the EnrollmentStatus ordinal selects a brand color pair. A null BrandInfo turns every chosen
 * color into opaque black. Equality, hashing and the string form cover both colors.
 */
package app.course.detail;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.app.domain.type.course.EnrollmentStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CourseStatusColors {
    /**
     * Darker shade of the chosen pair, used behind the status text.
     */
    public final int statusBackgroundColor;
    /**
     * Lighter shade of the chosen pair, except for ordinals 5 and 7, where it is the brand default
     * color.
     */
    public final int progressBackgroundColor;

    public CourseStatusColors(int statusBackgroundColor, int progressBackgroundColor) {
        this.statusBackgroundColor = statusBackgroundColor;
        this.progressBackgroundColor = progressBackgroundColor;
    }

    // -16777216 is opaque black, used when no brand colors are available.
    public static final CourseStatusColors fromStatus(boolean isPastDues, boolean isExpired, boolean isNotStarted, EnrollmentStatus status, BrandInfo brandInfo) {
        Intrinsics.checkNotNullParameter(status, "enrollmentStatus");
        // Checked before the status, so an expired or overdue course shows warning colors even
        // when its status would select success or failure colors.
        if (isExpired || isPastDues || isNotStarted) {
            return new CourseStatusColors(brandInfo == null ? -16777216 : brandInfo.getWarningDark(), brandInfo == null ? -16777216 : brandInfo.getWarning());
        }
        int black = brandInfo == null ? -16777216 : brandInfo.getDefault();
        // Relies on EnrollmentStatus declaration order. Ordinals 0, 1 and 3 all give the primary
        // pair, and an ordinal above 7 throws NoWhenBranchMatchedException.
        switch (status.ordinal()) {
            case 0:
            case 3:
                return new CourseStatusColors(brandInfo == null ? -16777216 : brandInfo.getPrimaryDark(), brandInfo == null ? -16777216 : brandInfo.getPrimary());
            case 1:
                return new CourseStatusColors(brandInfo == null ? -16777216 : brandInfo.getPrimaryDark(), brandInfo == null ? -16777216 : brandInfo.getPrimary());
            case 2:
                return new CourseStatusColors(brandInfo == null ? -16777216 : brandInfo.getSuccessDark(), brandInfo == null ? -16777216 : brandInfo.getSuccess());
            case 4:
                return new CourseStatusColors(brandInfo == null ? -16777216 : brandInfo.getFailureDark(), brandInfo == null ? -16777216 : brandInfo.getFailure());
            case 5:
            case 7:
                return new CourseStatusColors(brandInfo == null ? -16777216 : brandInfo.getPrimaryDark(), black);
            case 6:
                return new CourseStatusColors(brandInfo == null ? -16777216 : brandInfo.getWarningDark(), brandInfo == null ? -16777216 : brandInfo.getWarning());
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourseStatusColors)) {
            return false;
        }
        CourseStatusColors courseStatusColors = (CourseStatusColors) obj;
        return this.statusBackgroundColor == courseStatusColors.statusBackgroundColor && this.progressBackgroundColor == courseStatusColors.progressBackgroundColor;
    }

    public int hashCode() {
        // Computes 31 * status + progress; for example, status 2 and progress 3 give 65, so
        // swapped colors hash differently.
        return Integer.hashCode(this.progressBackgroundColor) + (Integer.hashCode(this.statusBackgroundColor) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("CourseStatusColors(statusBackgroundColor=");
        builder.append(this.statusBackgroundColor);
        builder.append(", progressBackgroundColor=");
        return builder.append(this.progressBackgroundColor).append(')').toString();
    }
}
