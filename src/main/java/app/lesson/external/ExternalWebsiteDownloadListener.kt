/*
 * Hands downloads started inside a WebView to the system DownloadManager. Each file is saved to
 * the public Downloads directory under a guessed name and gets a notification that stays after the
 * download completes.
 */
package app.lesson.external

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.core.content.ContextCompat
import timber.log.Timber

class ExternalWebsiteDownloadListener(private val webView: WebView) : android.webkit.DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {

        // The name comes from the Content-Disposition header, the URL and the MIME type. For
        // example, a URL ending in report.pdf with no disposition header gives report.pdf.
        val filename = URLUtil.guessFileName(url, contentDisposition, mimetype)

        Timber.d("download $filename from $url, $mimetype")

        val downloadManager = ContextCompat.getSystemService(
            webView.context, DownloadManager::class.java
        ) as DownloadManager

        downloadManager.enqueue(DownloadManager.Request(Uri.parse(url)).apply {
            setMimeType(mimetype)
            setTitle(filename)
            // The notification is shown while the download runs and stays after it finishes.
            setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        })
    }
}
