/*
 * Single-method callback that hands a SortingOptionsFragment to its implementer.
 */
package app.course.item;

import com.beltezo.app.presentation.course.listing.SortingOptionsFragment;

public interface SortingOptionsCallback {
    void bindSortingOptions(SortingOptionsFragment frag);
}
