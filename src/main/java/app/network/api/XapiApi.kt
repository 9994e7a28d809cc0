/*
 * Sends xAPI data for a lesson attempt, namely statements, activity profiles and activity state.
 * The caller serializes each payload into a RequestBody. Each method returns an unexecuted Call,
 * and attemptId is always sent as a query parameter.
 */
package app.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface XapiApi {

    /**
     * No Content-Type is fixed here, so the media type set on the RequestBody is the one sent.
     */
    @POST("/api/rest/v2/my-lesson-activities/xapi/statements")
    fun postXapiStatement(
        @Query("attemptId") attemptId: String,
        @Body body: RequestBody
    ): Call<ResponseBody>

    /**
     * The fixed Content-Type header makes Retrofit send application/json whatever media type the
     * RequestBody was built with.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/rest/v2/my-lesson-activities/xapi/activities/profile")
    fun postActivityProfile(
        @Query("attemptId") attemptId: String,
        @Query("activityId") activityId: String,
        @Query("profileId") profileId: String,
        @Body body: RequestBody
    ): Call<ResponseBody>

    /**
     * This is a PUT rather than a POST, and the state is identified by the combination of
     * attemptId, activityId and stateId.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/rest/v2/my-lesson-activities/xapi/activities/state")
    fun putActivityState(
        @Query("attemptId") attemptId: String,
        @Query("activityId") activityId: String,
        @Query("stateId") stateId: String,
        @Body body: RequestBody
    ): Call<ResponseBody>
}
