/*
 * Reads a course manifest with XmlPullParser and collects the href of each resource element inside
 * the first resources element. Each reader starts on its element's start tag and walks child
 * events until its matching end tag. Unwanted children go to skipElement, which consumes whole
 * subtrees so that nested end tags never end a loop early.
 */
package app.course.manifest

import com.beltezo.app.domain.type.course.CourseManifest
import com.beltezo.app.domain.type.course.Resource
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * Simple XML manifest parser (resource href attributes only)
 */
class CourseManifestParser {

    @Throws(IOException::class, XmlPullParserException::class)
	fun readManifest2(parser: XmlPullParser): CourseManifest {
        parser.require(XmlPullParser.START_TAG, null, "manifest")
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            timber.log.Timber.d("readManifest(): parsing ${parser.name}")

            // Returns at the first resources element, leaving the parser on its end tag and the
            // rest of the manifest unread; a manifest without one yields no resources.
            if (parser.name == "resources")
                return CourseManifest(readResources(parser))
            else
                skipElement(parser)
        }
        return CourseManifest(arrayOf())
    }

    @Throws(IOException::class, XmlPullParserException::class)
	private fun readResources(parser: XmlPullParser): Array<Resource> {
        val resources = ArrayList<Resource>()

        parser.require(XmlPullParser.START_TAG, null, "resources")
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            timber.log.Timber.d("readResources(): parsing ${parser.name}")

            if (parser.name == "resource") {
                // getAttributeValue yields null when a resource has no href, and that value is
                // passed to Resource as is.
                val href = parser.getAttributeValue(null, "href")
                resources.add(Resource(href))
                skipElement(parser)
            } else
                skipElement(parser)
        }
        
        return resources.toTypedArray()
    }
    
    @Throws(IOException::class, XmlPullParserException::class)
	fun skipElement(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        // Counts open tags from the current start tag. For <a><b/></a> the depth goes 1, 2, 1, 0
        // and stops on a's end tag, so the caller's next call moves past it.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
            }
        }
    }
}
