package app.data.net.auth

import android.os.SystemClock
import app.data.auth.LmsUrlRepository
import app.data.session.SessionRepository
import app.error2.JsonBodies
import app.ext.isLmsHost
import app.platform.DeviceContext
import com.beltezo.app.domain.type.account.AuthTokenRequest
import com.beltezo.app.domain.type.account.AuthTokenResponse
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import timber.log.Timber

class TokenRefreshInterceptor(
  private val sessionRepository: SessionRepository,
  private val lmsUrlRepository: LmsUrlRepository,
  private val moshi: Moshi,
  private val device: DeviceContext,
) : Interceptor {

  /**
   * Starts at construction time, so the first 401 after start-up still triggers a refresh; it is
   * later advanced only after new tokens are saved.
   */
  private var lastRefreshTime: Long = SystemClock.uptimeMillis()

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val originalUrl = originalRequest.url

    return when {
      // Do not do anything with external calls
      !originalUrl.isLmsHost(lmsUrlRepository.getLmsUrl()) -> {
        Timber.d("Making non-authorized call to ${chain.request().url}")
        chain.proceed(chain.request())
      }

      else -> {
        val currentAccessToken = sessionRepository.getAccessToken()

        executeWithToken(chain, currentAccessToken).run {
          // When token expired
          // A call sent without a token (the sign-in itself) gets its 401 back as it is.
          if (code == 401 && currentAccessToken.isNotEmpty()) {
            // The 401 response is closed before the chain is proceeded again, so its body and
            // connection are released before the retry.
            close()
          } else {
            return this
          }
          // Until a refresh saves new tokens, the stored access token stays empty, so a failed
          // refresh makes the check at the end of the locked block yield false.
          // Cleared only while it is still the token this request was sent with, so a token that
          // another thread's refresh has saved in the meantime stays.
          synchronized(this@TokenRefreshInterceptor) {
            if (sessionRepository.getAccessToken() == currentAccessToken) sessionRepository.clearAccessToken()
          }
          // At this moment all requests that already initiated token refresh and recovery will be executed with new token
          val accessTokenWhenIssued = this.request.tag(Any::class.java) as Long

          // Synchronise on this interceptor to make sure only one thread can execute the following block
          val successHere = synchronized(this@TokenRefreshInterceptor) {
            // Retrieve the latest refresh token
            val refreshToken = sessionRepository.getRefreshToken()
            when {
              refreshToken.isEmpty() -> {
                Timber.d("Refresh Token empty")
                false
              }

              // The tag holds the uptime at which this request was built. If that is earlier than
              // the last successful refresh, another thread refreshed while this one waited, so
              // the stored token is reused without a second refresh.
              accessTokenWhenIssued < lastRefreshTime -> {
                Timber.d("access token has already been refreshed")
                true
              }

              else -> {
                val refreshRequest = originalRequest.newBuilder()
                  .url(
                    HttpUrl.Builder()
                      .scheme("https")
                      .host(lmsUrlRepository.getLmsUrl())
                      .encodedPath("/api/rest/v2/authentication/token")
                      .toString(),
                  )
                  .post(
                    moshi.adapter(AuthTokenRequest::class.java).toJson(
                      AuthTokenRequest(
                        refreshToken,
                        "Mobile",
                        sessionRepository.getVerifier(),
                        device.androidId,
                      ),
                    )
                      .toRequestBody("application/json; charset=utf-8".toMediaType()),
                  )
                  .build()
                Timber.d("Refreshing token")
                val refreshResponse = chain.proceed(refreshRequest)
                val refreshResponseCode = refreshResponse.code
                // Only 201 counts as a refresh; any other code leaves the cleared token in place.
                if (refreshResponseCode == 201) {
                  // new access token is created by the refresh token
                  Timber.d("new access token is created by the refresh token")
                  refreshResponse.body?.string()
                    ?.let { moshi.adapter(AuthTokenResponse::class.java).fromJson(it) }
                    ?.run {
                      sessionRepository.saveTokens(this)
                      // Set inside the lock after saving, so threads waiting on the lock see the
                      // new time when they compare their request tags.
                      lastRefreshTime = SystemClock.uptimeMillis()
                    }
                } else {
                  Timber.w("refresh token has expired, $refreshResponseCode")
                }
                refreshResponse.close()
                sessionRepository.getAccessToken().isNotEmpty()
              }
            }
          }
          // A failed refresh does not throw. It yields a made-up response with code 2019 and an
          // empty JSON body, so callers can tell it apart from real HTTP codes.
          if (successHere) {
            executeWithToken(chain, sessionRepository.getAccessToken())
          } else {
            Timber.d("Session expired")
            // This is the time when original request failed and token recovery failed
            Response.Builder().request(originalRequest)
              .protocol(Protocol.HTTP_2)
              .code(2019)
              .message("Fail to renew session, refresh token expired")
              .body(JsonBodies.emptyJsonBody)
              .build()
          }
        }
      }
    }
  }

  /**
   * Only the placeholder host is swapped for the repository host; path and query are passed
   * pre-encoded so they are not escaped twice, and the scheme is always https.
   */
  private fun buildUrl(origin: HttpUrl, path: String, query: String?): String {
    return HttpUrl.Builder()
      .scheme("https")
      .host(
        when (origin.host) {
          "default-host.example" -> lmsUrlRepository.getLmsUrl()
          else -> origin.host
        },
      )
      .encodedPath(path)
      .encodedQuery(query)
      .build()
      .toString()
  }

  private fun executeWithToken(chain: Interceptor.Chain, accessToken: String): Response {
    val request = try {
      chain.request().newBuilder().apply {
        // This issue time is the value compared with lastRefreshTime after a 401.
        tag(Any::class.java, SystemClock.uptimeMillis())
        header("Authorization", "Bearer $accessToken")
        addHeader("Accept", "application/hal+json")
        chain.request().url.run {
          url(buildUrl(this, this.encodedPath, this.encodedQuery))
        }
      }.build()
    } catch (e: IllegalArgumentException) {
      throw IOException("Bad LMS URL ${lmsUrlRepository.getLmsUrl()}", e)
    }
    Timber.d("Making actual call: ${request.url}")
    return chain.proceed(request)
  }
}
