/*
 * Models a brand configuration payload as nested immutable data classes: top-level stylesheets, an
 * embedded block with course, header and login-page settings, and a set of named Link entries.
 * Every property except stylesheets is nullable, so any section or value may be absent and readers
 * must handle null at each level.
 */
package com.beltezo.app.domain.type.brand

import com.beltezo.app.domain.type.account.Link

data class BrandResponse(
    val _embedded: Embedded?,
    val _links: Links?,
    val stylesheets: List<String>,
) {
    /**
     * Each of the three sections is independent and may be null on its own.
     */
    data class Embedded(
        val coursesSettings: CoursesSettings?,
        val header: Header?,
        val loginPageSettings: LoginPageSettings?,
    ) {
        data class CoursesSettings(
            val _links: Links?,
            val catalog: Catalog?,
            val coursesDetails: CoursesDetails?,
            val myCourses: MyCourses?,
            val myCoursesAndCatalog: MyCoursesAndCatalog?,
        ) {
            /**
             * This Links shadows the outer BrandResponse.Links inside CoursesSettings, so its
             * _links property holds only a self link; Header and LoginPageSettings repeat the same
             * pattern with their own nested Links.
             */
            data class Links(
                val self: Link?,
            )

            /**
             * Shares field names with MyCourses but is a separate type, so changes to one do not
             * carry over to the other.
             */
            data class Catalog(
                val defaultSort: String?,
                val defaultView: String?,
                val hideCategories: Boolean?,
                val hideEnrolledCourses: Boolean?,
            )

            data class CoursesDetails(
                val bannerUri: String?,
                val ilcSessionsDefaultView: String?,
                val preenrollmentLayout: PreenrollmentLayout?,
            ) {
                /**
                 * Each flag is a Boolean?, giving three states: true, false or absent.
                 */
                data class PreenrollmentLayout(
                    val hideComments: Boolean?,
                    val hideCompetencies: Boolean?,
                    val hideIlcLocationUrl: Boolean?,
                    val hideRecommendedCourses: Boolean?,
                    val hideResources: Boolean?,
                    val hideSyllabus: Boolean?,
                )
            }

            data class MyCourses(
                val defaultSort: String?,
                val defaultView: String?,
                val hideCategories: Boolean?,
            )

            data class MyCoursesAndCatalog(
                val bannerUri: String?,
            )
        }

        data class Header(
            val _links: Links?,
            val faviconUri: String?,
            val mobileAppLogoImageUri: String?,
            val logoImageUri: String?,
            val target: String?,
            val url: String?,
        ) {
            data class Links(
                val self: Link?,
            )
        }

        data class LoginPageSettings(
            val _links: Links?,
            val backgroundColor: String?,
            val backgroundImageOpacity: String?,
            val backgroundImageUrl: String?,
            val imageDisplayType: String?,
        ) {
            data class Links(
                val self: Link?,
            )
        }
    }

    /**
     * The top-level link set, used by BrandResponse._links; every entry is a nullable Link.
     */
    data class Links(
        val coursesSetting: Link?,
        val footer: Link?,
        val header: Link?,
        val loginPageAdvancedSettings: Link?,
        val loginPageSettings: Link?,
        val menuOptions: Link?,
        val self: Link?,
        val webfonts: Link?,
    )
}
