package app.biometric;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

import o.a.f2.s_2;

import org.jetbrains.annotations.NotNull;

/**
 * Pushes connectivity into networkState: true when a network becomes available, false when it is
 * lost or none is found.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

  public final s_2<Boolean> networkState;

  public NetworkStateCallback(s_2<Boolean> networkState) {
    super();
    this.networkState = networkState;
  }

  @Override
  public void onAvailable(@NotNull Network network) {
    Intrinsics.checkNotNullParameter(network, "network");
    s.a.a.a("default network available");
    networkState.d(true);
  }

  @Override
  public void onUnavailable() {
    s.a.a.a("default network unavailable");
    networkState.d(false);
  }

  @Override
  public void onLost(@NotNull Network network) {
    Intrinsics.checkNotNullParameter(network, "network");
    s.a.a.a("default network lost");
    networkState.d(false);
  }
}
