package app.ui.binding;

import android.widget.ImageView;

import coil.size.PixelSize;

import coil.request.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sets a placeholder and passes the measured view size as a request parameter
 */
public final class ImageSizeRequest extends Lambda implements Function1 {

    public final ImageView imageView;

    public ImageSizeRequest(ImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public Object invoke(Object $this$loadFromUrl) {
        ImageRequest.Builder loadFromUrl = (ImageRequest.Builder) $this$loadFromUrl;
        Intrinsics.checkNotNullParameter(loadFromUrl, "$this$loadFromUrl");
        loadFromUrl.placeholder(com.beltezo.learn.R.color.dark_grey_15);
        // Before layout the measured width and height are 0. The size parameter is added only when
        // both are positive; otherwise the request carries no size.
        if (this.imageView.getMeasuredWidth() > 0 && this.imageView.getMeasuredHeight() > 0) {
            PixelSize size = new PixelSize(
                this.imageView.getMeasuredWidth(),
                this.imageView.getMeasuredHeight()
            );
            String key = "size";
            String value = size.toString();
            // Reuses an existing parameters builder, so entries added earlier are kept.
            // Putting the "size" key again replaces any earlier size value.
            loadFromUrl.setParameter(key, size, value);
        }
        return Unit.INSTANCE;
    }
}
