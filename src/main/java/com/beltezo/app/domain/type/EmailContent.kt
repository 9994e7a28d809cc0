/*
 * Email draft fields, all nullable and, unlike Email, not validated.
 */
package com.beltezo.app.domain.type

data class EmailContent(val email: String?, val subject: String?, val body: String?) : TinyType
