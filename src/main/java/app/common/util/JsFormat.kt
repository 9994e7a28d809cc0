package app.common.util

/**
 * Fills the "{0}", "{1}", ... placeholders of a term template with the given values in order.
 */
fun String.replaceWithJsFormat(vararg values: String): String =
    values.foldIndexed(this) { index, text, value -> text.replace("{$index}", value) }
