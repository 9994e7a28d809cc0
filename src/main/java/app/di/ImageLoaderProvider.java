/*
 * Gives data binding a new ImageLoaderHelper on each request, each one wrapping the same coil
 * ImageLoader held by AppDependencies.
 */
package app.di;

import app.ui.binding.ImageLoaderHelper;

public final class ImageLoaderProvider implements androidx.databinding.DataBindingComponent {
    public final AppDependencies component;

    public ImageLoaderProvider(AppDependencies component) {
        this.component = component;
    }

    @Override
    public ImageLoaderHelper getImageLoaderHelper() {
        return new ImageLoaderHelper(component.imageLoader);
    }
}
