/*
 * Opens files packaged in the application's assets through the application context. Paths are
 * relative to the assets root.
 */
package app.storage;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

public final class AssetReader {
    public final Application application;

    public AssetReader(Application application) {
        Intrinsics.checkNotNullParameter(application, "context");
        this.application = application;
    }

    /**
     * Returns an open stream that the caller must close. AssetManager.open throws an IOException,
     * such as FileNotFoundException, when no asset exists at the path.
     */
    public final InputStream openAsset(String relativeAssetsPath) throws IOException {
        Intrinsics.checkNotNullParameter(relativeAssetsPath, "relativeAssetsPath");
        InputStream stream = this.application.getAssets().open(relativeAssetsPath);
        Intrinsics.checkNotNullExpressionValue(stream, "context.assets.open(relativeAssetsPath)");
        return stream;
    }
}
