/*
 * Holds a manifest's resources as an array, compared by reference in equals.
 */
package com.beltezo.app.domain.type.course

data class CourseManifest(val resources: Array<Resource>)
