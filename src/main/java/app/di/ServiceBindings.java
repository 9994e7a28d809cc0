/*
 * Makes one abstract type act as Hilt's activity-retained component and supply its
 * activity-builder and lifecycle entry points.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceBindings implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
