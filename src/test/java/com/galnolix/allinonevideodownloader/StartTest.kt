/*
 * Checks MainActivity's start-up: the three tabs, built only once storage write permission is
 * held, plus the request, rationale and denial paths, and which native ad fills the exit dialog.
 * The ad loaders answer on the main looper. With no flag set both report no fill; c.deliverNext
 * makes the next load of c deliver, and NativeAd.deliverNext does the same for the next NativeAd
 * load. mh2.failNextBuild makes the next U0 throw RemoteException. The load or build that reads a
 * flag also clears it.
 */
package com.galnolix.allinonevideodownloader

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import b.e.b.b.a.c
import b.e.b.b.g.a.mh2
import com.facebook.ads.NativeAd
import com.rikoapp.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    private fun assertTabs(activity: MainActivity) {
        val tabs = activity.tabLayout!!
        assertEquals(3, tabs.tabCount)
        assertEquals(listOf("Download", "Gallery", "Status Saver"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        (0..2).forEach { assertNotNull(tabs.getTabAt(it)!!.icon) }
        assertEquals(3, activity.viewPager!!.adapter!!.count)
    }

    @Test
    fun grantedStartsWithThreeTabs() {
        assertTabs(launch().get())
    }

    @Test
    fun withoutPermissionAsksAndAGrantBuildsTheTabs() {
        // Without the grant, the activity requests the permission and builds no tabs yet.
        val activity = launch(grant = false).get()
        assertEquals(permission, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        assertNull(activity.tabLayout)
        activity.onRequestPermissionsResult(activity.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTabs(activity)
    }

    @Test
    fun aDenialOrAnEmptyResultToastsAndFinishes() {
        // An empty result, as Android delivers when a request is interrupted, is handled the same
        // as a denial.
        for (result in listOf(intArrayOf(PackageManager.PERMISSION_DENIED), intArrayOf())) {
            val activity = launch(grant = false).get()
            activity.onRequestPermissionsResult(activity.requestCode, arrayOf(permission), result)
            assertEquals("Storage permission denied", ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
            assertNull(activity.tabLayout)
        }
    }

    @Test
    fun rationaleDialogGrantAsksAgainAndCancelFinishes() {
        // When a rationale is due, the activity shows a dialog instead of requesting the
        // permission at once.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(permission, true)
        val activity = launch(grant = false).get()
        assertNull(shadowOf(activity).lastRequestedPermission)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(permission, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // Pressing the neutral button dismissed the dialog, so it is shown again before the
        // negative button is pressed.
        dialog.show()
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertNull(activity.tabLayout)
    }

    @Test
    fun noFillShowsTheRatingBar() {
        val activity = launch().get()
        // Both loaders report no fill by default, so the rating bar takes the ad's place.
        assertFalse(activity.admobAdLoaded || activity.facebookAdLoaded)
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        assertEquals(View.VISIBLE, exit.findViewById<RatingBar>(R.id.rating).visibility)
        assertEquals(0, exit.findViewById<LinearLayout>(R.id.dialogcontentmyadsexit).childCount)
    }

    @Test
    fun admobAdShowsInTheExitDialog() {
        c.deliverNext = true
        val activity = launch().get()
        assertNotNull(activity.templateView!!.nativeAd)
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, exit.findViewById<RatingBar>(R.id.rating).visibility)
        assertEquals(activity.exitAdContainer, exit.findViewById<LinearLayout>(R.id.dialogcontentmyadsexit).getChildAt(0))
        assertEquals(View.VISIBLE, activity.templateView!!.visibility)
        // The ad from c shows in templateView, and the NativeAd container stays hidden.
        assertEquals(View.GONE, activity.nativeAdContainer!!.visibility)
    }

    @Test
    fun facebookAdAfterAdmobFailsShowsInTheExitDialog() {
        NativeAd.deliverNext = true
        // With only NativeAd set to deliver, its rendered view becomes the single child of
        // nativeAdContainer.
        val activity = launch().get()
        assertEquals(1, activity.nativeAdContainer!!.childCount)
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, exit.findViewById<RatingBar>(R.id.rating).visibility)
        assertEquals(View.VISIBLE, activity.nativeAdContainer!!.visibility)
        assertEquals(View.GONE, activity.templateView!!.visibility)
    }

    @Test
    fun aFailedAdLoaderBuildStillStarts() {
        // The builder's RemoteException must not stop start-up, so the tabs still appear.
        mh2.failNextBuild = true
        assertTabs(launch().get())
    }

    @Test
    fun launchesAlternateWhichNetworkLoadsFirst() {
        launch().get()
        // Both networks would deliver on this launch; the checks show the NativeAd was used and
        // the ad from c was not.
        NativeAd.deliverNext = true
        c.deliverNext = true
        val second = launch().get()
        assertEquals(1, second.nativeAdContainer!!.childCount)
        assertNull(second.templateView!!.nativeAd)
        // The static flag is cleared only by a load of c that reads it, so resetting it here keeps
        // it from reaching later tests.
        c.deliverNext = false
    }
}
