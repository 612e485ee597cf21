package app.media.status

import android.os.Environment
import app.media.GalleryFragment
import app.media.links.SharedLinkHandler
import app.media.util.ToastUtils
import com.rikoapp.downloader.R
import java.io.File

/** The Status Saver tab: WhatsApp's status files; a tap saves a copy into the download folder. */
class StatusSaverFragment : GalleryFragment() {
    override fun folder(): File = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses")

    override fun open(file: File) {
        file.copyTo(File(SharedLinkHandler.downloadFolder(), file.name), true)
        ToastUtils.show(requireContext(), getString(R.string.status_saved))
    }
}
