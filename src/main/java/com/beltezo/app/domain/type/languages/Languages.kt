/*
 * Wraps the nullable language list held in LanguagesResponse's _embedded field.
 */
package com.beltezo.app.domain.type.languages

import androidx.annotation.Keep

@Keep
data class Languages(val languages: List<Language>?)
