package util.ext

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Moves the parser to the next start tag named [tag] that [predicate] accepts. The document
 * ending first is an error.
 */
fun seekTag(parser: XmlPullParser, tag: String, predicate: (XmlPullParser) -> Boolean) {
    while (true) {
        when (parser.next()) {
            XmlPullParser.END_DOCUMENT -> throw XmlPullParserException("no <$tag> found")
            XmlPullParser.START_TAG -> if (parser.name == tag && predicate(parser)) return
        }
    }
}
