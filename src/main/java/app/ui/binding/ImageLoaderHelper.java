package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.Unit;
import d.y.b.l_2;
import d.y.c.j_2;

import l.r.f;
import l.r.i_2;
import timber.log.Timber;

public final class ImageLoaderHelper {
    public final l.e imageLoader;

    public ImageLoaderHelper(l.e imageLoader) {
        j_2.e(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
    }

    /**
     * A null or empty path never triggers a network load. It falls back to a request whose data is
     * the view's current drawable. Any exception is logged and takes the same fallback.
     */
    public final void loadImage(ImageView imageView, String imagePath, l_2<? super i_2.a, r_2> builder) {
        f disposable = null;
        try {
            String str = null;
            if (imagePath != null) {
                if (imagePath.length() > 0) {
                    str = imagePath;
                }
                if (str != null) {
                    Timber.d(j_2.j("load image from ", str));
                    l.e loader = this.imageLoader;
                    Context context = imageView.getContext();
                    j_2.d(context, "context");

                    i_2.a requestBuilder = new i_2.a(context);
                    requestBuilder.c = str;
                    requestBuilder.c(imageView);

                    // Runs after the data and target are set, so the caller's settings are applied
                    // last.
                    builder.e(requestBuilder);
                    disposable = loader.a(requestBuilder.a());
                }
            }
            // Still null only when the path was null or empty.
            if (disposable == null) {
                Drawable error = imageView.getDrawable();
                l.e fallbackLoader = this.imageLoader;
                Context context2 = imageView.getContext();
                j_2.d(context2, "context");

                i_2.a fallbackBuilder = new i_2.a(context2);
                fallbackBuilder.c = error;
                fallbackBuilder.c(imageView);

                fallbackLoader.a(fallbackBuilder.a());
            }
        } catch (Exception e) {
            Timber.e(e, "Error loading " + imagePath + '.');
            Drawable error2 = imageView.getDrawable();
            l.e imageLoader = this.imageLoader;
            Context context3 = imageView.getContext();
            j_2.d(context3, "context");

            i_2.a errorBuilder = new i_2.a(context3);
            errorBuilder.c = error2;
            errorBuilder.c(imageView);

            imageLoader.a(errorBuilder.a());
        }
    }

    public final void loadImageFromUrl(ImageView imageView, String imagePath) {
        j_2.e(imageView, "<this>");
        // ImageSizeRequest adds the placeholder and the measured size to every URL load.
        loadImage(imageView, imagePath, new ImageSizeRequest(imageView));
    }

    public final void setImageTint(ImageView imageView, int imageTint) {
        j_2.e(imageView, "<this>");
        // One colour for every state of the view.
        imageView.setImageTintList(ColorStateList.valueOf(imageTint));
    }
}
