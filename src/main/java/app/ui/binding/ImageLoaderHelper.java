/*
 * Loads images into ImageViews through one shared Coil ImageLoader. loadImage builds a request for
 * a non-empty path, lets a caller-supplied function adjust the builder, and enqueues the request.
 * When there is no path, or any step throws, it instead enqueues a request whose data is the
 * view's current drawable. loadImageFromUrl supplies ImageSizeRequest as that function.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import coil.ImageLoader;
import coil.request.Disposable;
import coil.request.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ImageLoaderHelper {
    public final ImageLoader imageLoader;

    public ImageLoaderHelper(ImageLoader imageLoader) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
    }

    /**
     * The builder function runs after data and target are set and before build, so it can add
     * options or replace those two.
     */
    public final void loadImage(ImageView imageView, String imagePath, Function1<? super ImageRequest.Builder, Unit> builder) {
        Disposable disposable = null;
        try {
            String str = null;
            if (imagePath != null) {
                // An empty string is treated like null: str stays null and no URL request is made.
                if (imagePath.length() > 0) {
                    str = imagePath;
                }
                if (str != null) {
                    Timber.d(Intrinsics.stringPlus("load image from ", str));
                    ImageLoader loader = this.imageLoader;
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");

                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
                    requestBuilder.data(str);
                    requestBuilder.target(imageView);

                    builder.invoke(requestBuilder);
                    disposable = loader.enqueue(requestBuilder.build());
                }
            }
            // disposable is null here only when no URL request was enqueued, so this branch
            // re-targets the view with the drawable it already shows.
            if (disposable == null) {
                Drawable error = imageView.getDrawable();
                ImageLoader fallbackLoader = this.imageLoader;
                Context context2 = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");

                ImageRequest.Builder fallbackBuilder = new ImageRequest.Builder(context2);
                fallbackBuilder.data(error);
                fallbackBuilder.target(imageView);

                fallbackLoader.enqueue(fallbackBuilder.build());
            }
        } catch (Exception e) {
            // Any exception from building or enqueuing lands here. It is logged together with the
            // path, and the view gets the same current-drawable request as in the branch above.
            Timber.e(e, "Error loading " + imagePath + '.');
            Drawable error2 = imageView.getDrawable();
            ImageLoader imageLoader = this.imageLoader;
            Context context3 = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");

            ImageRequest.Builder errorBuilder = new ImageRequest.Builder(context3);
            errorBuilder.data(error2);
            errorBuilder.target(imageView);

            imageLoader.enqueue(errorBuilder.build());
        }
    }

    public final void loadImageFromUrl(ImageView imageView, String imagePath) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        loadImage(imageView, imagePath, new ImageSizeRequest(imageView));
    }

    /**
     * imageTint is a color value, not a resource id. The tint is set on the view itself rather
     * than on its current drawable.
     */
    public final void setImageTint(ImageView imageView, int imageTint) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setImageTintList(ColorStateList.valueOf(imageTint));
    }
}
