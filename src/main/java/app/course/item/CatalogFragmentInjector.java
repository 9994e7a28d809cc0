/*
 * Declares the hook through which a CatalogFragment receives its dependencies.
 */
package app.course.item;

import com.beltezo.app.presentation.course.listing.CatalogFragment;

public interface CatalogFragmentInjector {
    void inject(CatalogFragment fragment);
}
