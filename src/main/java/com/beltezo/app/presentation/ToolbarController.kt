package com.beltezo.app.presentation

/**
 * The host activity's toolbar, under the name the fragments give it.
 */
typealias ToolbarController = app.main.MainNavigator
