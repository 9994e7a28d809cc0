/*
 * Marks a course as not downloaded, then re-reads the downloaded courses and posts that list to
 * the view model's course LiveData.
 */
package app.presentation.downloads.coroutines

import com.beltezo.app.presentation.downloads.DownloadManagementViewModel
import timber.log.Timber

suspend fun DownloadManagementViewModel.removeDownloadedCourse(resourceId: String) {
    markNotDownloadedUseCase.execute(resourceId)
    Timber.d("remove downloaded course completed, $resourceId")
    DownloadManagementViewModel.getCoursesLiveData(this).postValue(downloadedCoursesUseCase.getDownloadedCourses())
}
