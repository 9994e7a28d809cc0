/*
 * Models a search reply as nested nullable layers: item counts at the top, then an embedded result
 * list, where each result wraps an embedded course info.
 */
package com.beltezo.app.domain.type.search

import com.beltezo.app.domain.type.course.CourseInfoResponse

data class SearchResponse (
    val totalItems: Int?,
    val returnedItems: Int?,
    val _embedded: SearchResponseEmbedded?
){
    data class SearchResponseEmbedded(
        val searchResults: List<SearchResult>?
    ) {
        data class SearchResult(
            val _embedded: SearchResultEmbedded?,
        ) {
            data class SearchResultEmbedded(
                val course: CourseInfoResponse?,
            )
        }
    }
}
