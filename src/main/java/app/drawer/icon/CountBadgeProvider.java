/*
 * Builds a fresh CountBadgeDrawable on every invoke(), taking all four arguments from the model.
 * These are its context, getIconSize() as the count, getHighlightColor() as the circle color and
 * getBannerColor() as the text color.
 */
package app.drawer.icon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CountBadgeProvider extends Lambda<CountBadgeDrawable> implements Function0<CountBadgeDrawable> {

    public final UserDrawerIconModel model;
    public CountBadgeProvider(UserDrawerIconModel model) {
        super(0);
        this.model = model;
}


    @Override
    public final CountBadgeDrawable invoke() {
        UserDrawerIconModel iconModel = model;
        return new CountBadgeDrawable(iconModel.getContext(), iconModel.getIconSize(), iconModel.getHighlightColor(), iconModel.getBannerColor());
    }
}
