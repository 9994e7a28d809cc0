package app.data.course.download

import app.data.offline.OfflineStorageSource

/** The callers' other name for [OfflineStorageSource]. */
typealias LessonDownloader = OfflineStorageSource
