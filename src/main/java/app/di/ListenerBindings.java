/*
 * Exposes Hilt's view-model factories entry point through one abstract component type.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ListenerBindings implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
