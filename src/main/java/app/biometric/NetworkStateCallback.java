/*
 * Mirrors network availability into a MutableStateFlow of Boolean. onAvailable writes true, and
 * onUnavailable and onLost write false, each logging through Timber first. The caller supplies the
 * flow and reads it, and this class only writes to it.
 */
package app.biometric;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

  public final MutableStateFlow<Boolean> networkState;

  public NetworkStateCallback(MutableStateFlow<Boolean> networkState) {
    super();
    this.networkState = networkState;
  }

  @Override
  public void onAvailable(@NotNull Network network) {
    Intrinsics.checkNotNullParameter(network, "network");
    timber.log.Timber.d("default network available");
    networkState.setValue(true);
  }

  @Override
  public void onUnavailable() {
    timber.log.Timber.d("default network unavailable");
    networkState.setValue(false);
  }

  @Override
  public void onLost(@NotNull Network network) {
    Intrinsics.checkNotNullParameter(network, "network");
    timber.log.Timber.d("default network lost");
    // Losing one network writes false even if another network is still up, since no other network
    // is checked here.
    networkState.setValue(false);
  }
}
