/*
 * Checks SharedLinkHandler through the app's two entry points, a shared text intent and the
 * Download tab's button. It reads the requests recorded by the shadowed DownloadManager and the
 * latest toast. An accepted link must be requested into the download folder under the file name
 * guessed from its URL.
 */
package com.galnolix.allinonevideodownloader

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import app.media.links.SharedLinkHandler
import com.rikoapp.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private fun downloads(activity: MainActivity) =
            shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    /**
     * The tests look up the n-th enqueued request by id n-1.
     */
    private fun assertDownload(activity: MainActivity, id: Long, link: String, name: String) {
        val request = shadowOf(downloads(activity).getRequest(id))
        assertEquals(Uri.parse(link), request.uri)
        assertEquals(File(SharedLinkHandler.downloadFolder(), name).path, request.destination.path)
    }

    private fun share(text: String?) = launch(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)).get()

    @Test
    fun sharedLinkIsDownloadedWithoutToast() {
        val activity = share("https://example.com/videos/clip.mp4")
        assertEquals(1, downloads(activity).requestCount)
        assertDownload(activity, 0, "https://example.com/videos/clip.mp4", "clip.mp4")
        // Shared links are enqueued without a toast, unlike typed ones.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun sharedTextThatIsNoHttpLinkToastsInvalid() {
        // null fails the null check, blank text trims to an empty string, and ftp is not an
        // http(s) URL, so all three reach the invalid_link toast.
        for (text in listOf(null, "  ", "ftp://example.com/clip.mp4")) {
            val activity = share(text)
            assertEquals(0, downloads(activity).requestCount)
            assertEquals("Invalid link", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun downloadTabEnqueuesEachTypedLink() {
        val activity = launch().get()
        val field = activity.findViewById<EditText>(R.id.link)
        val button = activity.findViewById<android.view.View>(R.id.download)
        // The empty field trims to an empty string and is rejected before anything is enqueued.
        button.performClick()
        assertEquals("Invalid link", ShadowToast.getTextOfLatestToast())
        assertEquals(0, downloads(activity).requestCount)

        field.setText("http://example.com/a.mp4")
        button.performClick()
        field.setText("https://example.com/b.mp4")
        button.performClick()
        assertEquals(2, downloads(activity).requestCount)
        assertDownload(activity, 0, "http://example.com/a.mp4", "a.mp4")
        assertDownload(activity, 1, "https://example.com/b.mp4", "b.mp4")
        // Only typed links toast on success, and the second press made the latest toast.
        assertEquals("Download started", ShadowToast.getTextOfLatestToast())
    }
}
