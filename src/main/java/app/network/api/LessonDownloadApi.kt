/*
 * Fetches lesson packages and arbitrary addresses as raw bytes. Every method returns a Call that
 * the caller executes or enqueues.
 */
package app.network.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface LessonDownloadApi {

    @GET
    fun downloadUrl(@Url url: String): Call<ResponseBody>

    @GET
    @Streaming
    fun downloadWithMimeType(
        @Url url: String,
        @Header("Accept") accept: String
    ): Call<ResponseBody>

    /**
     * This method and downloadLessonHtml share one path. Only the fixed Accept header differs, and
     * it selects which representation the server returns.
     */
    @Headers("Accept: application/zip")
    @GET("/api/rest/v2/my-lessons/{lessonId}")
    fun downloadLessonZip(
        @Path("lessonId") lessonId: String
    ): Call<ResponseBody>

    @Headers("Accept: text/html")
    @GET("/api/rest/v2/my-lessons/{lessonId}")
    fun downloadLessonHtml(
        @Path("lessonId") lessonId: String
    ): Call<ResponseBody>
}
