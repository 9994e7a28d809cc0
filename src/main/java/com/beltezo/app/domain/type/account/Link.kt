/*
 * Holds one nullable href; ClientPublicProfileResponse.Links uses it for the SSO configuration
 * link.
 */
package com.beltezo.app.domain.type.account

class Link(val href: String?)
