/*
 * Builds the file URI that opens a downloaded xAPI lesson in place. It reads the launch path from
 * the lesson's tincan.xml. It then appends query parameters so the launched content receives them
 * with the page: the last attempt id, the LMS xAPI endpoint, a JSON actor for the current user,
 * the lesson's external id and an auth value.
 */
package app.course.offline.web

import android.net.Uri
import android.util.Xml
import app.lms.support.course.CourseLessonDetailRepository
import app.data.offline.OfflineStorageSource
import app.data.statement.StatementStore
import app.data.auth.LmsUrlRepository
import app.data.user.UserProfileRepository
import com.beltezo.app.domain.type.course.CourseLessonDetail
import java.io.File
import org.json.JSONObject
import util.ext.seekTag
import timber.log.Timber

class OfflineXapiLessonRepositoryImpl(
    private val lmsUrlRepository: LmsUrlRepository,
    private val userProfileRepository: UserProfileRepository,
    private val courseLessonDetailRepository: CourseLessonDetailRepository,
    private val lessonDownloader: OfflineStorageSource
) : StatementStore {

    override suspend fun getXapiOfflineLaunchUrl(lessonDetail: CourseLessonDetail): Uri {
        val lessonDir = lessonDownloader.lessonDirectory(lessonDetail.id)
        val launchFile = File(lessonDir, "tincan.xml")

        // The lesson must already be unpacked in its directory. Without tincan.xml there is no
        // launch path, so the call throws a RuntimeException instead of returning a URI.
        if (!launchFile.exists()) {
            throw RuntimeException("file does not exist ${launchFile.path}")
        }

        // tincan.xml names the launch file relative to the lesson directory
        val lunchPath = launchFile.inputStream().use { input ->
            val parser = Xml.newPullParser()
            // Namespace processing is off, so tags are matched by their plain names. The null
            // encoding on the next line lets the pull parser detect the encoding from the stream.
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false)
            parser.setInput(input, null)
            // The two searches run in order, activity before launch. nextText then reads the text
            // of the element the parser has reached.
            seekTag(parser, "activity") { true }
            seekTag(parser, "launch") { true }
            parser.nextText()
        }

        val builder = Uri.parse("file://$lessonDir${File.separator}$lunchPath").buildUpon()
        val attemptId =
            courseLessonDetailRepository.getOfflineApiCallRepository().getLastAttemptId(lessonDetail.id)
        Timber.d("xapi attemptId=$attemptId")
        builder.appendQueryParameter("attemptId", attemptId)

        // The same https base serves as the endpoint prefix and as the actor account's homepage.
        val lmsUrl = "https://${lmsUrlRepository.getLmsUrl()}"
        val endpoint = "$lmsUrl/xapi"
        Timber.d("xapi endpoint=$endpoint")
        builder.appendQueryParameter("endpoint", endpoint)

        val userProfile = userProfileRepository.getUserProfile()

        val actor = JSONObject()
        actor.put("objectType", "Agent")
        actor.put("name", "${userProfile.firstName} ${userProfile.lastName}")
        actor.put("mbox", userProfile.email)

        val account = JSONObject()
        account.put("name", userProfile.id)
        account.put("homepage", lmsUrl)
        actor.put("account", account)

        Timber.d("xapi actor=$actor")
        // The actor is passed as its serialized JSON text.
        builder.appendQueryParameter("actor", actor.toString())

        val activityId = lessonDetail.externalId
        Timber.d("xapi externalId=${activityId}")
        builder.appendQueryParameter("activity_id", activityId)

        builder.appendQueryParameter("auth", "")

        return builder.build()
    }
}
