package app.media.links

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import app.media.util.ToastUtils
import com.rikoapp.downloader.R
import java.io.File

/** Downloads links that are shared in or typed on the Download tab. */
object SharedLinkHandler {
    /** The app's sub-folder of the public Downloads folder. */
    const val FOLDER = "VideoDownloader"

    fun downloadFolder(): File =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FOLDER)

    /**
     * A null, blank or non-http(s) link toasts invalid_link. Any other is enqueued with the
     * DownloadManager into the download folder, under the name the URL suggests.
     */
    @JvmStatic
    fun handleLink(activity: Activity, link: String?, showToast: Boolean) {
        val url = link?.trim()
        if (url == null || !URLUtil.isNetworkUrl(url)) {
            ToastUtils.show(activity, activity.getString(R.string.invalid_link))
            return
        }
        val request = DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        FOLDER + "/" + URLUtil.guessFileName(url, null, null))
        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        if (showToast) {
            ToastUtils.show(activity, activity.getString(R.string.download_started))
        }
    }
}
