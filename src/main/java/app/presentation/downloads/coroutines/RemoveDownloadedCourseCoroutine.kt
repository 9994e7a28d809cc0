package app.presentation.downloads.coroutines

import com.beltezo.app.presentation.downloads.DownloadManagementViewModel

suspend fun DownloadManagementViewModel.removeDownloadedCourse(resourceId: String) {
    markNotDownloadedUseCase.execute(resourceId)
    s.a.a.a("remove downloaded course completed, $resourceId")
    // The list is re-read only after the mark finishes, so it reflects that change.
    coursesLiveData.value = downloadedCoursesUseCase.getDownloadedCourses()
}
