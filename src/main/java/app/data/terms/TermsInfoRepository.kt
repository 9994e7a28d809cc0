package app.data.terms

import app.data.device.DeviceInfoSource

/** The callers' other name for [DeviceInfoSource]. */
typealias TermsInfoRepository = DeviceInfoSource
