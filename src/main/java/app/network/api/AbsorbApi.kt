/*
 * Declares the Retrofit endpoints for the learner-facing REST API: account and authentication,
 * branding, course and lesson content, search, messages and generic upload and download. Retrofit
 * generates the implementation. Suspend methods return the decoded body and throw on a non-2xx
 * status. Methods returning Call send nothing until the caller executes or enqueues them. Methods
 * with a @Url parameter use the address the caller passes instead of a fixed path. Paged lists
 * take an _offset query parameter that the caller supplies on each request.
 */
package app.network.api

import app.lms.support.profile.ProfilePrivateResponse as ClientPrivateProfile
import com.beltezo.app.domain.type.account.AcceptTermsAndConditionsRequest
import com.beltezo.app.domain.type.account.AuthTokenRequest
import com.beltezo.app.domain.type.account.AuthTokenResponse
import com.beltezo.app.domain.type.account.ForgotPasswordRequest
import com.beltezo.app.domain.type.account.LearnerResponse
import com.beltezo.app.domain.type.account.ResetPasswordRequest
import com.beltezo.app.domain.type.account.SsoConfigurationResponse
import com.beltezo.app.domain.type.account.TermsAndConditionsResponse
import com.beltezo.app.domain.type.account.UpdateAvatarRequest
import com.beltezo.app.domain.type.account.UserProfileResponse
import com.beltezo.app.domain.type.account.ValidateTokenResponse
import com.beltezo.app.domain.type.brand.BrandColorsResponse
import com.beltezo.app.domain.type.brand.BrandResponse
import com.beltezo.app.domain.type.course.AttemptIDResponse
import com.beltezo.app.domain.type.course.BasicAuthTokenRequest
import com.beltezo.app.domain.type.course.BasicTokenResponse
import com.beltezo.app.domain.type.course.CourseChaptersResponse
import com.beltezo.app.domain.type.course.CourseConsentResponse
import com.beltezo.app.domain.type.course.CourseDetailsResponse
import com.beltezo.app.domain.type.course.CourseEnrollmentResponse
import com.beltezo.app.domain.type.course.CourseGroupsResponse
import com.beltezo.app.domain.type.course.CourseLessonDetailResponse
import com.beltezo.app.domain.type.course.CourseSizeResponse
import com.beltezo.app.domain.type.course.EnrollCourseRequest
import com.beltezo.app.domain.type.course.UpdateLessonActivityRequest
import com.beltezo.app.domain.type.lesson.assessment.AssessmentLessonAttempt
import com.beltezo.app.domain.type.lesson.assessment.AssessmentResponse
import com.beltezo.app.domain.type.lesson.assessment.QuestionResponseRequest
import com.beltezo.app.domain.type.lesson.survey.SurveyMetaResponse
import com.beltezo.app.domain.type.message.MessageResponse
import com.beltezo.app.domain.type.search.SearchResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AbsorbApi {

    // ---- Account ----

    @POST("/api/rest/v2/password-reset-requests")
    suspend fun requestPasswordReset(
        @Body body: ForgotPasswordRequest
    ): ResponseBody

    /**
     * A suspend method with no return type yields Unit, so the response body is discarded. The
     * caller learns the outcome only from normal completion or a thrown exception. The whole
     * target address comes from tokenUrl.
     */
    @PUT
    suspend fun acceptTermsAndConditions(
        @Url tokenUrl: String,
        @Body body: AcceptTermsAndConditionsRequest
    )

    /**
     * Retrofit appends languageAbbreviation to any query string that tokenUrl already carries,
     * rather than replacing it.
     */
    @GET
    suspend fun getTermsAndConditions(
        @Url tokenUrl: String,
        @Query("languageAbbreviation") languageAbbreviation: String
    ): TermsAndConditionsResponse

    @GET("/api/rest/v2/learner")
    suspend fun getLearner(): LearnerResponse

    @GET("/api/rest/v2/my-profile")
    suspend fun getUserProfile(): UserProfileResponse

    /**
     * relayState is URL-encoded by Retrofit and sent unchanged as a query parameter.
     */
    @GET("/api/rest/v2/profiles/sso-configuration")
    suspend fun getSsoConfiguration(
        @Query("relayState") relayState: String
    ): SsoConfigurationResponse

    /**
     * Uses the caller's address with POST and returns the raw body undecoded, leaving it to the
     * caller to read or ignore.
     */
    @POST
    suspend fun resetPassword(
        @Url tokenUrl: String,
        @Body body: ResetPasswordRequest
    ): ResponseBody

    @GET("/api/rest/v2/branding")
    suspend fun getBranding(
        @Query("languageAbbreviation") languageAbbreviation: String
    ): BrandResponse

    /**
     * resetToken is encoded as a single path segment, so characters such as a slash are escaped
     * rather than splitting the path.
     */
    @GET("/api/rest/v2/password-resets/{resetToken}")
    suspend fun validatePasswordReset(
        @Path("resetToken") resetToken: String
    ): ValidateTokenResponse

    @GET("/api/rest/v2/branding/department-theme")
    suspend fun getBrandColors(): BrandColorsResponse

    @PUT("/api/rest/v2/my-profile/avatar")
    suspend fun updateAvatar(
        @Body body: UpdateAvatarRequest
    ): ResponseBody

    @GET("/api/rest/v2/profiles/client-private")
    suspend fun getClientPrivateProfile(): ClientPrivateProfile

    /**
     * Sends the device type as the device query parameter on a DELETE, and returns the raw body.
     */
    @DELETE("/api/rest/v2/authentication")
    suspend fun logout(@Query("device") deviceType: String): ResponseBody

    @POST("/api/rest/v2/authentication/token")
    suspend fun requestAuthToken(@Body body: AuthTokenRequest): AuthTokenResponse

    @POST("/api/rest/v2/authentication/basic-authentication-tokens")
    suspend fun requestBasicAuthToken(@Body body: BasicAuthTokenRequest): BasicTokenResponse

    // ---- Course ----

    @GET("/api/rest/v2/curricula/{id}")
    suspend fun getCurriculumDetails(@Path("id") curriculumId: String): CourseDetailsResponse

    /**
     * Curricula and online courses both decode into CourseDetailsResponse. Callers therefore tell
     * them apart by which method they call, not by the result type.
     */
    @GET("/api/rest/v2/online-courses/{id}")
    suspend fun getOnlineCourse(@Path("id") courseId: String): CourseDetailsResponse

    @GET
    suspend fun getCourseLessonDetail(@Url lessonDetailUrl: String): CourseLessonDetailResponse

    /**
     * No _limit is sent here, unlike searchCourses, so the caller controls only the offset and not
     * the page size.
     */
    @GET("/api/rest/v2/curricula/{courseId}/groups")
    suspend fun getCourseGroups(
        @Path("courseId") courseId: String,
        @Query("_offset") offset: Int
    ): CourseGroupsResponse

    /**
     * _offset is appended to whatever query chaptersUrl already contains.
     */
    @GET
    suspend fun getCourseChapters(
        @Url chaptersUrl: String,
        @Query("_offset") offset: Int
    ): CourseChaptersResponse

    @GET
    suspend fun getCourseSize(@Url fileSizeUrl: String): CourseSizeResponse

    @GET
    suspend fun getCourseConsent(@Url noConsentUrl: String): CourseConsentResponse

    /**
     * Shares its endpoint with getSurveyMeta. The same response is decoded into AssessmentResponse
     * here and into SurveyMetaResponse there.
     */
    @GET("/api/rest/v2/my-lessons/{lessonId}")
    suspend fun getAssessment(@Path("lessonId") lessonId: String): AssessmentResponse

    @GET("/api/rest/v2/my-lessons/{lessonId}")
    suspend fun getSurveyMeta(@Path("lessonId") lessonId: String): SurveyMetaResponse

    @GET("/api/rest/v2/mobile/my-exams/{lessonId}/attempts/{attemptId}")
    suspend fun getExamAttempt(
        @Path("lessonId") lessonId: String,
        @Path("attemptId") attemptId: String
    ): AssessmentLessonAttempt

    /**
     * Returns a Call instead of suspending. The caller chooses blocking execute() or asynchronous
     * enqueue(), and each Call runs at most once; clone() gives a fresh copy for a retry.
     */
    @POST("/api/rest/v2/mobile/my-exams/{lessonId}/attempts/{attemptId}/submit-response")
    fun submitExamResponse(
        @Path("lessonId") lessonId: String,
        @Path("attemptId") attemptId: String,
        @Body body: QuestionResponseRequest
    ): Call<ResponseBody>

    /**
     * Takes the same body type as submitExamResponse and differs only in the surveys path.
     */
    @POST("/api/rest/v2/mobile/my-surveys/{lessonId}/attempts/{attemptId}/submit-response")
    fun submitSurveyResponse(
        @Path("lessonId") lessonId: String,
        @Path("attemptId") attemptId: String,
        @Body body: QuestionResponseRequest
    ): Call<ResponseBody>

    @GET("/api/rest/v2/my-course-enrollments/{courseId}")
    suspend fun getCourseEnrollment(@Path("courseId") courseId: String): CourseEnrollmentResponse

    /**
     * The fixed query pins entity types, _limit=20 and mobileAppEnabled, and term and _offset are
     * appended. For example, term "safety" with offset 20 asks for the second page of 20. This
     * path has no leading slash, so Retrofit resolves it against the base URL's path, while the
     * other paths start at the host root.
     */
    @GET("api/rest/v2/search?entityTypes=OnlineCourse,Curriculum&_limit=20&mobileAppEnabled=true")
    suspend fun searchCourses(
        @Query("term") searchTerm: String,
        @Query("_offset") offset: Int
    ): SearchResponse

    /**
     * The Boolean is sent as the text "true" or "false".
     */
    @GET("/api/rest/v2/my-messages")
    suspend fun getMessages(
        @Query("highPriority") highPriority: Boolean,
        @Query("_offset") offset: Int
    ): MessageResponse

    @POST("/api/rest/v2/my-enrollments")
    suspend fun enrollCourse(@Body body: EnrollCourseRequest): ResponseBody

    /**
     * A POST with no body. The decoded AttemptIDResponse is the only result.
     */
    @POST("/api/rest/v2/my-lesson-activities/{lessonId}")
    suspend fun createLessonAttempt(@Path("lessonId") lessonId: String): AttemptIDResponse

    /**
     * A PATCH to the caller's address carrying UpdateLessonActivityRequest.
     */
    @PATCH
    suspend fun patchLessonActivity(
        @Url activityUrl: String,
        @Body body: UpdateLessonActivityRequest
    ): ResponseBody

    /**
     * A POST with no body to any address the caller gives.
     */
    @POST
    suspend fun submitToUrl(@Url url: String): ResponseBody

    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody

    /**
     * The Content-Type comes from the media type set on the RequestBody, since no header is fixed
     * here.
     */
    @POST
    fun uploadToUrl(@Url url: String, @Body body: RequestBody): Call<ResponseBody>

    /**
     * A PUT with no body, returned as an unexecuted Call.
     */
    @PUT
    fun putToUrl(@Url url: String): Call<ResponseBody>
}
