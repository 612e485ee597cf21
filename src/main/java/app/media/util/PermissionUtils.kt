package app.media.util

import android.os.Build

object PermissionUtils {
    /** Dangerous permissions are asked for at run time from Android M (23) on. */
    fun requiresRuntimePermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
