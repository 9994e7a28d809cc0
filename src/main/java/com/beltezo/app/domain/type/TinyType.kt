/*
 * Marker interface with no members, implemented by small value wrappers such as Email.
 */
package com.beltezo.app.domain.type

interface TinyType
