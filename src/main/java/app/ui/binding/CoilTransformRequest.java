package app.ui.binding;

import android.content.Context;
import android.widget.ImageView;

import kotlin.Unit;
import d.y.c.j_2;
import d.y.c.l_2;

import l.r.i_2;

/**
 * Helper class for coil transformations
 */
public final class CoilTransformRequest extends l_2 implements d.y.b.l_2 {

    public final ImageView imageView;

    public CoilTransformRequest(ImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public Object e(Object $this$loadFromUrl) {
        i_2.a loadFromUrl = (i_2.a) $this$loadFromUrl;
        j_2.e(loadFromUrl, "$this$loadFromUrl");
        l.u.e[] transformations = new l.u.e[1];
        Context context = this.imageView.getContext();
        j_2.d(context, "context");
        transformations[0] = new l.u.b_2(context, 0.0f, 0.0f, 6);
        loadFromUrl.d(transformations);
        return r_2.a;
    }
}
