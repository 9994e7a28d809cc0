package androidx.databinding;

import app.ui.binding.ImageLoaderHelper;

/**
 * Component interface in the generated shape: one getter per class that holds instance binding
 * adapters. The bindings load images through the ImageLoaderHelper it supplies.
 */
public interface DataBindingComponent {
    ImageLoaderHelper getImageLoaderHelper();
}
