/*
 * Creates a lesson attempt through the API and publishes its attempt id to LiveData observers,
 * keeping the last response in a field for failed calls to return.
 */
package app.data.repository.course

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.api.AbsorbApi
import com.beltezo.app.domain.type.course.AttemptIDResponse

class AttemptIDRepositoryImpl(private val accountApi: AbsorbApi) {

    private lateinit var response: AttemptIDResponse
    private val attemptIdLiveData = MutableLiveData<String>()
    /** The attempt id of each successful fetch, as the lesson launches observe it. */
    val attemptId: LiveData<String> get() = attemptIdLiveData

    /**
     * The id is published with setValue, so this must run on the main thread; on any exception the
     * error is only logged and the caller gets the last successful response.
     */
    suspend fun fetchAttemptId(lessonId: String): AttemptIDResponse {
        try {
            response = accountApi.createLessonAttempt(lessonId)
            attemptIdLiveData.value = response.attemptId
            return response
        } catch (e: Exception) {
            Logger.e(e, "consume license failed, $e")
        }
        return response
    }
}
