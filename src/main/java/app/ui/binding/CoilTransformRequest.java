/*
 * Adds a blur step to a Coil image request. invoke receives the ImageRequest.Builder, installs a
 * single BlurTransformation built from the held view's context, and returns Unit. Because of this,
 * it fits wherever a Function1 over the builder is accepted, such as the builder argument of
 * ImageLoaderHelper.loadImage.
 */
package app.ui.binding;

import android.content.Context;
import android.widget.ImageView;

import coil.request.ImageRequest;
import coil.transform.BlurTransformation;
import coil.transform.Transformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Helper class for coil transformations
 */
public final class CoilTransformRequest extends Lambda implements Function1 {

    public final ImageView imageView;

    public CoilTransformRequest(ImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public Object invoke(Object $this$loadFromUrl) {
        ImageRequest.Builder loadFromUrl = (ImageRequest.Builder) $this$loadFromUrl;
        Intrinsics.checkNotNullParameter(loadFromUrl, "$this$loadFromUrl");
        Transformation[] transformations = new Transformation[1];
        // The blur needs a Context, which is taken from the view when the request is configured
        // rather than when this object is constructed.
        Context context = this.imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        transformations[0] = new BlurTransformation(context);
        loadFromUrl.transformations(transformations);
        return Unit.INSTANCE;
    }
}
