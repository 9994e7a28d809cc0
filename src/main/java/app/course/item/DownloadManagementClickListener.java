/*
 * Opens the download management dialog over a catalog fragment when a view is clicked, creating a
 * new dialog fragment on each click.
 */
package app.course.item;

import android.view.View;

import com.beltezo.app.presentation.course.listing.CatalogFragment;
import com.beltezo.app.presentation.downloads.DownloadManagementFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadManagementClickListener implements View.OnClickListener {

    public final CatalogFragment fragment;

    public DownloadManagementClickListener(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CatalogFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");

        DownloadManagementFragment downloadManagementFragment = new DownloadManagementFragment();
        // A cancelable dialog can be dismissed with the back button or a touch outside it.
        downloadManagementFragment.setCancelable(true);
        // Shown through the child fragment manager under the tag "DownloadManagementFragment", so
        // it belongs to the catalog fragment.
        downloadManagementFragment.show(fragment.getChildFragmentManager(), "DownloadManagementFragment");
    }
}
