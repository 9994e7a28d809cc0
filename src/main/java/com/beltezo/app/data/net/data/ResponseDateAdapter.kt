/*
 * Moshi adapter that parses server date-time strings without zone or offset into LocalDateTime and
 * writes them back with toString.
 */
package com.beltezo.app.data.net.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoField

class ResponseDateAdapter {
    @FromJson
    fun fromJson(dateStr: String): LocalDateTime {
        try {
            // The fraction of a second is optional, zero to nine digits after a dot; a trailing
            // zone or offset makes parsing fail.
            val format = DateTimeFormatterBuilder()
                    .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
                    .appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true)
                    .toFormatter()
            return LocalDateTime.parse(dateStr, format)
        } catch (e: DateTimeParseException) {
            throw throw JsonDataException("Unknown data format: $dateStr")
        }
    }

    @ToJson
    fun toJson(date: LocalDateTime?): String {
        // Null is written as an empty string.
        return date?.toString() ?: ""
    }

}
