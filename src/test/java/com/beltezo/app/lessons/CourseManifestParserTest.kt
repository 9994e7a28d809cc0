/*
 * Feeds a small manifest into an Android pull parser and checks that
 * CourseManifestParser.readManifest2 collects each resource's href in document order. It does so
 * whether or not the resource has file children, and passes over the organizations block.
 */
package com.beltezo.app.lessons

import android.util.Xml
import app.course.manifest.CourseManifestParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.StringReader

/** The package manifest the offline SCORM lesson starts from. */
@RunWith(RobolectricTestRunner::class)
class CourseManifestParserTest {

    @Test
    fun everyResourceIsReadPastItsFilesAndOtherElementsAreSkipped() {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader("""
            <manifest identifier="m"><organizations><organization><item identifierref="r1"/></organization></organizations>
              <resources>
                <resource identifier="r1" href="index.html"><file href="index.html"/><file href="app.js"/></resource>
                <resource identifier="r2" href="quiz/start.html"/>
              </resources>
            </manifest>""".trimIndent()))
        // nextTag skips past the document start to the manifest start tag, so readManifest2 begins
        // at the root element.
        parser.nextTag()
        val manifest = CourseManifestParser().readManifest2(parser)
        assertEquals(listOf("index.html", "quiz/start.html"), manifest.resources.map { it.href })
    }
}
