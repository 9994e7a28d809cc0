/*
 * Keeps a state flow of whether a default network exists. The flow is seeded from the active
 * network at construction, then updated by a NetworkStateCallback registered on the connectivity
 * manager.
 */
package app.shared.core.domain.usecase.network

import android.content.Context
import android.net.ConnectivityManager
import app.biometric.NetworkStateCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Follows the default network: NetworkStateCallback writes its availability into the flow.
 */
class NetworkMonitor(context: Context) {
    /**
     * If the service lookup returns null, this cast throws and construction fails.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkState = MutableStateFlow(connectivityManager.activeNetwork != null)

    init {
        connectivityManager.registerDefaultNetworkCallback(NetworkStateCallback(networkState))
    }

    fun observeNetworkAvailability(): Flow<Boolean> = networkState
}
