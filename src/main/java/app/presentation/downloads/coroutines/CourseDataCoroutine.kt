package app.presentation.downloads.coroutines

import androidx.lifecycle.MutableLiveData
import com.beltezo.app.domain.type.course.CourseInfo
import com.beltezo.app.presentation.downloads.DownloadManagementViewModel

suspend fun DownloadManagementViewModel.loadCourseData(courseData: MutableLiveData<List<CourseInfo>>) {
    // Setting value must happen on the main thread; postValue is the background-thread form.
    courseData.value = downloadedCoursesUseCase.getDownloadedCourses()
}
