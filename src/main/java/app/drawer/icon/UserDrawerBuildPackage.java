/*
 * Immutable value that bundles what the drawer icon is built from: the nav icon state, a count,
 * the user profile and an optional brand. equals and hashCode both cover all four fields, so two
 * packages with the same contents compare equal and hash alike.
 */
package app.drawer.icon;

import app.data.user.UserProfile;

import com.beltezo.app.domain.type.brand.BrandInfo;

import kotlin.jvm.internal.Intrinsics;

public final class UserDrawerBuildPackage {
    public final NavIconState iconState;
    public final int count;
    public final UserProfile userProfile;
    public final BrandInfo brandInfo;

    public UserDrawerBuildPackage(NavIconState iconState, int count, UserProfile userProfile, BrandInfo brandInfo) {
        // iconState and userProfile must be non-null, and the checks throw otherwise; brandInfo
        // may be null.
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        this.iconState = iconState;
        this.count = count;
        this.userProfile = userProfile;
        this.brandInfo = brandInfo;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        else if (!(obj instanceof UserDrawerBuildPackage)) {
            return false;
        }
        else {
            UserDrawerBuildPackage that = (UserDrawerBuildPackage)obj;
            if (!Intrinsics.areEqual(this.iconState, that.iconState)) {
                return false;
            }
            else if (this.count != that.count) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.userProfile, that.userProfile)) {
                return false;
            }
            else {
                return Intrinsics.areEqual(this.brandInfo, that.brandInfo);
            }
        }
    }

    /**
     * Combines the fields in the same order as equals, using the multiply-by-31 scheme. A null
     * brand contributes 0, which matches equals treating two null brands as equal.
     */
    public int hashCode() {
        int result = this.iconState.hashCode();
        result = result * 31 + this.count;
        result = result * 31 + this.userProfile.hashCode();
        BrandInfo brand = this.brandInfo;
        result = result * 31 + (brand == null ? 0 : brand.hashCode());
        return result;
    }

    public String toString() {
        return "UserDrawerBuildPackage(iconState=" + this.iconState + ", count=" + this.count + ", userProfile=" + this.userProfile + ", brandInfo=" + this.brandInfo + ')';
    }
}
