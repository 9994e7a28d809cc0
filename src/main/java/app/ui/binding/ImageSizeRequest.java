package app.ui.binding;

import android.widget.ImageView;

import coil.size.PixelSize;

import kotlin.Unit;
import d.y.c.j_2;
import d.y.c.l_2;

import l.r.i_2;
import l.r.m_2;

/**
 * Sets a placeholder and passes the measured view size as a request parameter
 */
public final class ImageSizeRequest extends l_2 implements d.y.b.l_2 {

    public final ImageView imageView;

    public ImageSizeRequest(ImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public Object e(Object $this$loadFromUrl) {
        i_2.a loadFromUrl = (i_2.a) $this$loadFromUrl;
        j_2.e(loadFromUrl, "$this$loadFromUrl");
        loadFromUrl.A = com.beltezo.learn.R.color.dark_grey_15;
        loadFromUrl.B = null;
        // Before layout the measured width and height are 0. The size parameter is added only when
        // both are positive; otherwise the request carries no size.
        if (this.imageView.getMeasuredWidth() > 0 && this.imageView.getMeasuredHeight() > 0) {
            PixelSize size = new PixelSize(
                this.imageView.getMeasuredWidth(),
                this.imageView.getMeasuredHeight()
            );
            String key = "size";
            String value = size.toString();
            j_2.e(key, "key");
            // Reuses an existing parameters builder, so entries added earlier are kept.
            m_2.a parametersBuilder = loadFromUrl.m;
            if (parametersBuilder == null) {
                parametersBuilder = new m_2.a();
            }
            j_2.e(key, "key");
            // Putting the "size" key again replaces any earlier size value.
            parametersBuilder.a.put(key, new m_2.b_2(size, value));
            loadFromUrl.m = parametersBuilder;
        }
        return r_2.a;
    }
}
