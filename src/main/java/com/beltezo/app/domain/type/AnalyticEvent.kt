package com.beltezo.app.domain.type

/**
 * Analytics event: a name plus string properties, empty by default.
 */
data class AnalyticEvent(val name: AnalyticEventName, val properties: Map<String, String> = mapOf())
