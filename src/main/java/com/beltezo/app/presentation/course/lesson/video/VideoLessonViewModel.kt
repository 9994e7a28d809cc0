/*
 * Builds the playable video for a lesson from two inputs, the lesson detail and the course info,
 * and hands it to the screen as LiveData. Most constructor dependencies pass straight to
 * LessonViewModel, and the last four are kept here for the video path. Each new pair of inputs
 * starts a fresh block on the IO dispatcher. That block picks the downloaded copy for downloaded
 * courses. Otherwise it builds an online resource with subtitles and, for the LMS host only, a
 * session token.
 */
package com.beltezo.app.presentation.course.lesson.video

import app.domain.lesson.invoke
import android.app.Application
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.storage.csv.CsvSource as AnalyticsTracker
import app.storage.csv.CoroutineDispatchers
import app.domain.usecase.account.GetAuthTokenUseCase
import app.domain.usecase.account.LmsUrlProvider
import app.brand.usecase.BrandRepositoryHolder
import app.usecase.course.CourseLaunchUseCase
import app.usecase.course.CourseDetailsUseCase
import app.usecase.course.GetCourseInfoByIdUseCase
import app.usecase.course.MarkLessonCompleteUseCase
import app.domain.terms.TermsUseCase
import app.domain.lesson.CourseDownloadUseCase
import app.domain.lesson.CourseEnrollmentUseCase
import app.domain.session.SessionResumeUseCase
import app.domain.session.SessionUseCase
import app.course.offline.CourseSyncRepository
import app.course.listing.search.binding.LiveDataUtils
import app.course.lesson.LessonViewModel
import app.course.lesson.video.dialog.VideoSourcePackage
import com.beltezo.app.domain.type.lesson.VideoResource
import kotlinx.coroutines.CancellationException
import timber.log.Timber

class VideoLessonViewModel(
  context: Application,
  analyticTracker: AnalyticsTracker,
  coroutineDispatcherProvider: CoroutineDispatchers,
  getLanguageTermsUseCase: TermsUseCase,
  getCourseDetailUseCase: CourseDetailsUseCase,
  observeBrandUseCase: BrandRepositoryHolder,
  getCourseLessonDetailUseCase: CourseLaunchUseCase,
  getCourseInfoByIdUseCase: GetCourseInfoByIdUseCase,
  markLessonCompleteUseCase: MarkLessonCompleteUseCase,
  sessionExpiredUseCase: SessionUseCase,
  appWorkManager: CourseSyncRepository,
  recordSessionResumeStateUseCase: SessionResumeUseCase,
  private val getAuthTokenUseCase: GetAuthTokenUseCase,
  private val getOfflineVideoResourceUseCase: CourseDownloadUseCase,
  private val setCourseSyncNeededStatusUseCase: CourseEnrollmentUseCase,
  private val lmsUrlUseCase: LmsUrlProvider,
) : LessonViewModel(
  context,
  analyticTracker,
  coroutineDispatcherProvider,
  getLanguageTermsUseCase,
  observeBrandUseCase,
  getCourseDetailUseCase,
  getCourseLessonDetailUseCase,
  getCourseInfoByIdUseCase,
  sessionExpiredUseCase,
  appWorkManager,
  markLessonCompleteUseCase,
  recordSessionResumeStateUseCase,
) {

  /**
   * switchMap swaps in a new liveData block for each combined pair, so the observer only ever sees
   * the resource built from the latest detail and course info.
   */
  val videoSource: LiveData<VideoResource> = LiveDataUtils.combine(courseLessonDetail, courseInfo) { detail, course ->
    VideoSourcePackage(detail, course)
  }.switchMap { source ->
    val lessonDetail = source.lessonDetail
    val courseInfo = source.courseInfo
    liveData(context = ioDispatcher) {
      val videoUrl = lessonDetail.videoSource
      // A downloaded course plays the local resource. A failure to mark the course as needing sync
      // is reported through emitError but does not stop playback.
      val resource = if (courseInfo.downloaded) {
        val offlineVideo = getOfflineVideoResourceUseCase(lessonDetail, videoUrl)
        try {
          setCourseSyncNeededStatusUseCase(courseInfo)
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          emitError(e)
        }
        offlineVideo
      } else {
        val subtitles: MutableList<Pair<String, Uri>> = mutableListOf()
        // Only the map values are used. Each subtitle becomes a language-to-Uri pair, in the map's
        // iteration order.
        for ((_, subtitle) in lessonDetail.subtitles) {
          subtitles.add(Pair(subtitle.language, subtitle.url.toUri()))
        }
        val uri = videoUrl.toUri()
        val lmsUrl = lmsUrlUseCase.getLmsUrl()
        // The session token is only attached to https videos served from the LMS host
        val onlineJwt = if (uri.scheme == "http" || uri.scheme == "https") {
          uri.scheme == "https" && uri.host == Uri.parse("https://$lmsUrl").host
        } else {
          // Non-web schemes, such as a local file or content Uri, are logged and treated like a
          // foreign host.
          Timber.e("This is not a Web resource, $uri")
          false
        }
        // The token goes in VideoResource's third argument, which is null whenever no token
        // applies.
        val queryParams = if (onlineJwt) {
          val sessionToken = getAuthTokenUseCase()
          sessionToken
        } else {
          null
        }
        VideoResource(uri, subtitles, queryParams)
      }
      emit(resource)
    }
  }
}
