/*
 * Holds one href string, and the class adds no validation.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class Link(val href: String)
