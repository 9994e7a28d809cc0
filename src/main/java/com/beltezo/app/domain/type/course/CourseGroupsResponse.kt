/*
 * Describes one page of curriculum groups: limit, offset and the item counts frame the page, and
 * each group carries its courses and enrollment state, with every nested field nullable.
 */
package com.beltezo.app.domain.type.course

data class CourseGroupsResponse(
    val _embedded: GroupList?,
    val limit: Int,
    val offset: Int,
    val returnedItems: Int,
    val totalItems: Int
) {
    data class GroupList(
        val curriculumGroups: List<GroupResponse>?
    ) {
        data class GroupResponse(
            val id: String?,
            val name: String?,
            val enrollment: Enrollment?,
            val requiredCourseCount: Int?,
            val courses: List<CourseInfoResponse>?
        ) {
            data class Enrollment(
                val isLocked: Boolean?,
                val completedCourseCount: Int?,
                val completedCreditCount: Float?,
                val progress: Float?,
                val isComplete: Boolean?
            )
        }
    }
}
