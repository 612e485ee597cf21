package com.galnolix.allinonevideodownloader

import android.Manifest
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts MainActivity as the launcher does, with storage permission granted unless told not to. */
fun launch(intent: Intent? = null, grant: Boolean = true): ActivityController<MainActivity> {
    if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    idle()
    return controller
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()
