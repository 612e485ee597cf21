/*
 * Checks the Gallery and Status Saver pages against real files written into the shadowed external
 * storage. It covers their order, the empty view, and what a tap does on each page. Each test
 * launches MainActivity, picks a page by moving the pager, and reads the names back from that
 * page's list adapter.
 */
package com.galnolix.allinonevideodownloader

import android.content.Intent
import android.os.Environment
import android.view.View
import app.media.GalleryFragment
import app.media.links.SharedLinkHandler
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    /** Writes files into folder, each newer than the one before. */
    private fun write(folder: File, vararg names: String) = names.mapIndexed { i, name ->
        File(folder, name).apply { parentFile!!.mkdirs(); writeText("bytes of $name"); setLastModified(1_000_000L * (i + 1)) }
    }

    /**
     * Idling lets the pager settle on the index before its fragment is read; index 1 is Gallery
     * and 2 is Status Saver.
     */
    private fun page(activity: MainActivity, index: Int): GalleryFragment {
        activity.viewPager!!.currentItem = index
        idle()
        return (activity.viewPager!!.adapter as MainActivity.TabPagerAdapter).getItem(index) as GalleryFragment
    }

    private fun names(fragment: GalleryFragment) = fragment.list!!.adapter.let { a -> (0 until a.count).map { a.getItem(it) } }

    @Test
    fun galleryListsNewestFirstAndOpensTheTappedFile() {
        val activity = launch().get()
        val empty = page(activity, 1)
        // No files exist yet, so the list's empty view is visible.
        assertEquals(View.VISIBLE, empty.list!!.emptyView.visibility)

        write(SharedLinkHandler.downloadFolder(), "old.mp4", "mid.mp4", "new.mp4")
        // A fresh launch, so the page lists the files written after the first activity had
        // started.
        val gallery = page(launch().get(), 1)
        // Modification times of 1, 2 and 3 million ms for old, mid and new put new first.
        assertEquals(listOf("new.mp4", "mid.mp4", "old.mp4"), names(gallery))
        assertEquals(View.GONE, gallery.list!!.emptyView.visibility)
        // Position 1 of new, mid, old is mid.mp4, so the view intent must carry its content URI.
        gallery.list!!.performItemClick(View(activity), 1, 1)
        val intent = shadowOf(gallery.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content://com.rikoapp.downloader.provider/external/Download/VideoDownloader/mid.mp4", intent.data.toString())
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun statusSaverListsStatusesAndSavesTheTappedOneIntoTheGallery() {
        val statuses = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses")
        // Times of 1, 2 and 3 million ms order the files .nomedia, a.jpg, b.mp4. .nomedia is
        // filtered out, and b.mp4, being newest, leads.
        write(statuses, ".nomedia", "a.jpg", "b.mp4")
        val activity = launch().get()
        val saver = page(activity, 2)
        assertEquals(listOf("b.mp4", "a.jpg"), names(saver))
        // Position 1 is a.jpg, which this page copies rather than opens.
        saver.list!!.performItemClick(View(activity), 1, 1)
        assertArrayEquals(File(statuses, "a.jpg").readBytes(), File(SharedLinkHandler.downloadFolder(), "a.jpg").readBytes())
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast())
        // The download folder held nothing before, so the Gallery page now lists only the copy.
        assertEquals(listOf("a.jpg"), names(page(activity, 1)))
    }
}
