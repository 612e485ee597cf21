/*
 * Drives MainActivity's menu and exit dialog and checks their effects: the saved language and
 * recreated activity, the privacy and rate dialogs, launching another app, and the exit dialog's
 * three buttons. Outgoing intents are read with nextStartedActivity. Turning on checkActivities
 * makes startActivity fail for intents that no registered activity can take, which is how the
 * fallback branches are reached.
 */
package com.galnolix.allinonevideodownloader

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.preference.PreferenceManager
import android.widget.LinearLayout
import android.widget.TextView
import b.e.b.b.a.c
import com.rikoapp.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * Data of the first rate attempt; storePage is the https fallback used when this cannot be
     * opened.
     */
    private val market = "market://details?id=com.rikoapp.downloader"
    private val storePage = "https://play.google.com/store/apps/details?id=com.rikoapp.downloader"

    @Test
    fun languageIsSavedAndTheActivityComesBackInIt() {
        val controller = launch()
        // Each round uses the activity the controller currently holds, since the previous choice
        // recreated it. The expected title is the first tab's label in that language.
        for ((view, language, title) in listOf(Triple(R.id.l_arabic, "ar", "تنزيل"),
                Triple(R.id.l_urdu, "ur", "ڈاؤن لوڈ"), Triple(R.id.l_english, "en", "Download"))) {
            val activity = controller.get()
            shadowOf(activity).clickMenuItem(R.id.action_language)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<TextView>(view).performClick()
            idle()
            assertFalse(dialog.isShowing)
            assertEquals(language, PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString("Locale.Helper.Selected.Language", null))
            // A different instance shows the activity was recreated to apply the new locale.
            assertTrue(controller.get() !== activity)
            assertEquals(title, controller.get().tabLayout!!.getTabAt(0)!!.text)
        }
    }

    @Test
    fun privacyDialogShowsTheTextAndItsButtonClosesIt() {
        val activity = launch().get()
        shadowOf(activity).clickMenuItem(R.id.action_privacy)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.privacy_message), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rateOpensTheMarketElseTheStorePage() {
        val activity = launch().get()
        shadowOf(activity).clickMenuItem(R.id.action_rate)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Without checkActivities every intent counts as started, so the market URI goes out
        // first.
        assertEquals(Uri.parse(market), shadowOf(activity).nextStartedActivity.data)

        shadowOf(activity.packageManager).addActivityIfNotPresent(ComponentName("browser", "browser.Main"))
        shadowOf(activity.packageManager).addIntentFilterForActivity(ComponentName("browser", "browser.Main"),
                IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        // From here only the https view intent resolves, so the market attempt fails and the store
        // page is opened instead.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity).clickMenuItem(R.id.action_rate)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Uri.parse(storePage), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun whatsAppOpensWhenInstalledElseToasts() {
        val activity = launch().get()
        shadowOf(activity).clickMenuItem(R.id.ic_whatapp)
        // No launcher activity is registered for that package yet, so the app toasts and stays
        // open.
        assertEquals(activity.getString(R.string.appnotinstalled), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        shadowOf(activity.packageManager).addActivityIfNotPresent(whatsApp)
        shadowOf(activity.packageManager).addIntentFilterForActivity(whatsApp,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        shadowOf(activity).clickMenuItem(R.id.ic_whatapp)
        assertEquals(whatsApp, shadowOf(activity).nextStartedActivity.component)
        // The activity finishes after it has launched the other app.
        assertTrue(activity.isFinishing)
    }

    /**
     * Back opens the exit dialog; id chooses which of its buttons to press.
     */
    private fun exitButton(activity: MainActivity, id: Int) {
        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(id).performClick()
    }

    @Test
    fun exitDialogButtons() {
        // The next load of c delivers an ad, so the exit dialog later holds exitAdContainer.
        c.deliverNext = true
        val activity = launch().get()
        exitButton(activity, R.id.rateus_exitapp)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(Uri.parse(market), shadowOf(activity).nextStartedActivity.data)
        // No activity takes the market URI now, so the second rate press ends in the toast.
        shadowOf(activity.application).checkActivities(true)
        exitButton(activity, R.id.rateus_exitapp)
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast())

        exitButton(activity, R.id.cancel_exitapp)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        activity.onBackPressed()
        val again = ShadowDialog.getLatestDialog()
        // Cancel only closed the dialog; back shows it again, still holding the ad view.
        assertTrue(again.isShowing)
        assertEquals(activity.exitAdContainer, again.findViewById<LinearLayout>(R.id.dialogcontentmyadsexit).getChildAt(0))
        again.findViewById<LinearLayout>(R.id.exit_app).performClick()
        assertFalse(again.isShowing)
        assertTrue(activity.isFinishing)
    }
}
