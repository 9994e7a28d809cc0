/*
 * Supplies a brand badge on demand: each invoke() creates a new oval ShapeDrawable and tints it
 * with the brand's highlight color. As a Kotlin Function0, it can be passed wherever a no-argument
 * factory is expected.
 */
package app.drawer.icon;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.beltezo.app.domain.type.brand.BrandInfo;
import com.beltezo.learn.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BrandBadgeProvider extends Lambda<Drawable> implements Function0<Drawable> {
    public final BrandInfo brandInfo;

    public final UserProfileModel userProfileModel;

    public BrandBadgeProvider(BrandInfo brandInfo, UserProfileModel userProfileModel) {
        super(0);
        this.brandInfo = brandInfo;
        this.userProfileModel = userProfileModel;
    }

    @Override
    public final Drawable invoke() {
        ShapeDrawable drawable = new ShapeDrawable();
        BrandInfo brand = this.brandInfo;
        UserProfileModel model = this.userProfileModel;
        drawable.setShape(new OvalShape());
        Integer highlight;
        if (brand == null) {
            highlight = null;
        } else {
            highlight = brand.getHighlight();
        }
        // A null brand and a brand without a highlight both fall through to the white color
        // resource. This is the only path that reads userProfileModel.
        if (highlight == null) {
            highlight = model.getResources().getColor(R.color.white, null);
        }
        drawable.setTint(highlight);
        return drawable;
    }
}
