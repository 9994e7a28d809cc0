/*
 * Bundles a source Uri, string-keyed subtitle Uris and a nullable auth token.
 */
package com.beltezo.app.domain.type.lesson

import android.net.Uri

data class VideoResource(
    val sourceUri: Uri,
    val subtitleUris: List<Pair<String, Uri>>,
    val authToken: String?,
)
