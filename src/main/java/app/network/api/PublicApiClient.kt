/*
 * Wraps a lazily built Retrofit service whose methods all take a @Url. Requests therefore go to
 * whatever host the caller names rather than to the builder's base URL. fetchLearner shows the
 * pattern: it turns a bare domain into an https address, logs it, and passes it to the service.
 */
package app.network.api

import app.logging.Logger
import com.beltezo.app.domain.type.account.AuthRequest
import com.beltezo.app.domain.type.account.AuthTokenResponse
import com.beltezo.app.domain.type.account.ClientPublicProfileResponse
import com.beltezo.app.domain.type.account.LearnerResponse
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

class PublicApiClient(
    okHttpClient: OkHttpClient,
    moshi: Moshi
) {

    /**
     * The lazy block runs on first access to api. Kotlin's default lazy is synchronized, so
     * concurrent first callers share one instance. The base URL here matters only for addresses
     * that are not absolute.
     */
    val api: PublicApi by lazy {
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://learning.example")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        retrofit.create(PublicApi::class.java)
    }

    suspend fun fetchLearner(domain: String): LearnerResponse {
        val url = "https://" + domain + "/api/rest/v2/learner"
        Logger.debug("Public API call to: $url")
        return api.getLearnerByUrl(tokenUrl = url)
    }

    interface PublicApi {

        @GET
        suspend fun getLearnerByUrl(@Url tokenUrl: String): LearnerResponse

        @POST
        suspend fun authenticateUrl(
            @Url tokenUrl: String,
            @Body body: AuthRequest
        ): AuthTokenResponse

        @GET
        suspend fun getClientPublicProfile(@Url tokenUrl: String): ClientPublicProfileResponse

        @GET
        suspend fun downloadFile(@Url url: String): ResponseBody
    }
}
