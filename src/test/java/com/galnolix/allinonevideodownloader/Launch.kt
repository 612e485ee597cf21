package com.galnolix.allinonevideodownloader

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

/**
 * Starts MainActivity as the launcher does, with storage permission granted unless told not to.
 * As on a device, the public folders (Download, ...) lie in external storage.
 */
fun launch(intent: Intent? = null, grant: Boolean = true): ActivityController<MainActivity> {
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    idle()
    return controller
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()
