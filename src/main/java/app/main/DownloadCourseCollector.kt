/*
 * Converts a failed download worker's error into an exception and passes it to
 * SessionViewModel.emitError. Code 2019 becomes an HTTP exception, which emitError treats as an
 * expired session. Code 2020 and any other code become a CourseDownloadException for the first
 * course id.
 */
package app.main

import app.course.offline.WorkerError
import app.error.CourseDownloadException
import app.error2.AssessmentDownloadError
import app.error2.JsonBodies
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

class DownloadCourseCollector(private val viewModel: SessionViewModel) :
    FlowCollector<WorkerError> {

    override suspend fun emit(value: WorkerError) {
        // Both course branches call courseIds.first(), which throws on an empty list, so every
        // error for those codes needs at least one course id.
        when (value.errorCode) {

            2019 ->
                viewModel.emitError(
                    HttpException(
                        2019.let {
                            // Response.error rejects codes below 400, so 2019 passes that check;
                            // the empty JSON body only fills the required body argument.
                            Response.error<Any>(
                                it, JsonBodies.emptyJsonBody
                            )
                        }
                    )
                )

            2020 ->
                viewModel.emitError(
                    CourseDownloadException(
                        value.courseIds.first(),
                        AssessmentDownloadError.instance
                    )
                )

            else ->
                viewModel.emitError(
                    CourseDownloadException(
                        value.courseIds.first(),
                        RuntimeException(value.message)
                    )
                )

        }
    }
}
