package app.platform

/**
 * The device, under the name the sign-in and sign-out use cases give it.
 */
typealias Device = DeviceContext
