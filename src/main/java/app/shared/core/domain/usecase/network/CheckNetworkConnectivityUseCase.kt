/*
 * Gives callers the monitor that reports default-network availability.
 */
package app.shared.core.domain.usecase.network

class CheckNetworkConnectivityUseCase(val networkMonitor: NetworkMonitor)
