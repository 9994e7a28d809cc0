/*
 * Joins the App and receiver injectors with Hilt's activity-retained builder entry point into one
 * abstract component type.
 */
package app.di;

import app.receiver.ReceiverInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentBindings implements AppInjector, ReceiverInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
