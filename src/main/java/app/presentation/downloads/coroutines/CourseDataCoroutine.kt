package app.presentation.downloads.coroutines

import androidx.lifecycle.MutableLiveData
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.presentation.downloads.DownloadManagementViewModel

suspend fun DownloadManagementViewModel.loadCourseData(courseData: MutableLiveData<List<CourseInfo>>) {
    // Runs off the main thread, so the list is posted.
    courseData.postValue(downloadedCoursesUseCase.getDownloadedCourses())
}
