/*
 * Sets the download-management title from a map of term overrides, falling back to the bundled
 * string when no override exists.
 */
package app.presentation.downloads.coroutines;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.beltezo.app.presentation.downloads.DownloadManagementFragment;
import com.beltezo.learn.R;

import java.util.Map;

import app.databinding.DownloadManagementBinding;

public final class DownloadTitleObserver implements Observer<Map<String, String>> {
    public final DownloadManagementFragment fragment;

    public DownloadTitleObserver(DownloadManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Map<String, String> alternates) {
        DownloadManagementBinding binding = fragment.binding;
        TextView titleText = binding.titleText;
        // For {"ManageDownloads": "Offline"} the title is "Offline"; an empty map, or a null value
        // under that key, gives R.string.title_manage_downloads. binding is read on every change,
        // so it must be non-null whenever the map changes.
        String title = alternates.get("ManageDownloads");
        titleText.setText(title == null ? fragment.getString(R.string.title_manage_downloads) : title);
    }
}
