/*
 * Pairs a total result count with one page of CourseInfo values; empty is one shared, lazily built
 * instance.
 */
package com.beltezo.app.domain.type.course

data class CourseSearchResults(val totalResults: Int, val results: List<CourseInfo>){
    companion object {
        val empty by lazy { CourseSearchResults(0, listOf()) }
    }
}
