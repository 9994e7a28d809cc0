/*
 * Handles selections in the navigation drawer for two items, sync and logout, using a set of
 * course ids given when the listener is built. Sync marks a sync-all run in course sync history
 * storage and enqueues one unique WorkManager job per id. Logout publishes confirmation dialog
 * params on the view model. Handled items close the drawer and return true; any other item returns
 * false.
 */
package app.main;

import android.view.MenuItem;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.data.repository.course.offline.OfflineCourseRepository;

import com.beltezo.app.domain.workers.SyncCourseWorker;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.MainViewModel;
import com.beltezo.app.presentation.account.logout.LogoutDialogParams;
import com.beltezo.learn.R;
import com.google.android.material.navigation.NavigationView;

import java.util.Set;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;
    /**
     * Course ids to sync. Each element is cast to String, so a non-String entry throws
     * ClassCastException during sync.
     */
    public final Set destinationIds;

    public NavigationItemListener(MainActivity mainActivity, Set set) {
        this.activity = mainActivity;
        this.destinationIds = set;
    }

    /**
     * Sync all enqueues one sync per course with offline progress, tagged as one sync-all run;
     * logout asks for confirmation first.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity mainActivity = this.activity;
        MainViewModel viewModel = mainActivity.getViewModel();
        int itemId = item.getItemId();
        if (itemId == R.id.nav_sync) {
            // the run's result shows once, when it has ended (SyncCompletionFlagMapper reads and clears the flag)
            if (!this.destinationIds.isEmpty()) {
                ((OfflineCourseRepository) viewModel.syncDependencies.courseSyncHistoryRepository).dataStorage
                        .putBoolean("3ca529eb-cc28-437f-9754-d47cffd669b6", true);
            }
            for (Object id : this.destinationIds) {
                String courseId = (String) id;
                // Each request carries its course id as input under the key courseId, plus the
                // sync-all tag, so the whole run can be queried by tag.
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncCourseWorker.class)
                        .setInputData(new Data.Builder().putString("courseId", courseId).build())
                        .addTag(SyncCourseWorker.TAG_SYNC_ALL)
                        .build();
                // With KEEP, if a course's uniquely named sync is still pending or running, that
                // work is kept and this request is dropped.
                WorkManager.getInstance(mainActivity).enqueueUniqueWork(SyncCourseWorker.Companion.uniqueWorkName(courseId),
                        ExistingWorkPolicy.KEEP, request);
            }
        } else if (itemId == R.id.logout) {
            viewModel.logoutDialogParams.setValue(new LogoutDialogParams(
                    viewModel.getTerm("Logout", R.string.nav_logout),
                    viewModel.getTerm("AreYouSureYouWantToLogout", R.string.message_logout),
                    viewModel.getTerm("Logout", R.string.nav_logout),
                    viewModel.getTerm("Cancel", android.R.string.cancel)));
        } else {
            // Unhandled items return false and leave the drawer open.
            return false;
        }
        mainActivity.getDrawerLayout().closeDrawers();
        return true;
    }
}
