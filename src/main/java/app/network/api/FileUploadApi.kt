/*
 * Declares the Retrofit endpoints for learner file uploads: registering a claim, sending a file as
 * multipart form data, and reading a claim check by its key. Each method suspends and throws on an
 * HTTP error status.
 */
package app.network.api

import com.beltezo.app.domain.type.account.FileClaimRequest
import com.beltezo.app.domain.type.account.FileClaimResponse
import com.beltezo.app.domain.type.account.FileUploadResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface FileUploadApi {

    @POST("/api/rest/v2/learner-uploads")
    suspend fun claimFile(@Body body: FileClaimRequest): FileClaimResponse

    @Multipart
    @POST("/uploads/files")
    suspend fun uploadFile(
        @Part meta: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): FileUploadResponse

    @GET("/uploads/claim-checks/{claimCheck}")
    suspend fun getClaimCheck(@Path("claimCheck") claimCheck: String): FileUploadResponse
}
