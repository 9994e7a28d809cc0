/*
 * Logs a failed sync worker error and converts it into an exception for
 * SessionViewModel.emitError. Code 2019 becomes an HTTP exception that emitError treats as an
 * expired session. Code 2020 becomes a CourseSyncException for all course ids in the error. Any
 * other code becomes one for this collector's own course id.
 */
package app.main

import app.course.offline.WorkerError
import app.error.CourseSyncException
import app.error2.AssessmentSyncError
import app.error2.JsonBodies
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

class SyncCourseCollector(private val courseId: String, private val viewModel: SessionViewModel) :
    FlowCollector<WorkerError> {

    override suspend fun emit(value: WorkerError) {

        // The log runs before the branch, so every error is logged whatever its code.
        timber.log.Timber.e("Sync failed for course $courseId, $value")

        when (value.errorCode) {

            2019 ->
                viewModel.emitError(
                    HttpException(
                        value.errorCode.let {
                            // Response.error needs a code of 400 or more, and 2019 is the only
                            // value reaching this branch.
                            Response.error<Any>(
                                it, JsonBodies.emptyJsonBody
                            )
                        }
                    )
                )

            // Unlike the else branch, this one keeps the error's whole course id list rather than
            // the collector's single id.
            2020 ->
                viewModel.emitError(
                    CourseSyncException(
                        value.courseIds,
                        AssessmentSyncError.instance
                    )
                )

            else ->
                viewModel.emitError(
                    CourseSyncException(
                        listOf(courseId),
                        RuntimeException(value.message)
                    )
                )

        }
    }
}
