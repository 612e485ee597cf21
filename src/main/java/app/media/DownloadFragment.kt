/*
 * Builds the Download tab's view and passes whatever is typed in the link field to
 * SharedLinkHandler.handleLink when the button is pressed. It asks that call to toast once a
 * download is enqueued.
 */
package app.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.media.links.SharedLinkHandler
import com.rikoapp.downloader.R

/** The Download tab: a field for the link and a Download button. */
class DownloadFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_download, container, false)
        val link = view.findViewById<EditText>(R.id.link)
        view.findViewById<View>(R.id.download).setOnClickListener {
            // The field is read at each press, so edits made between presses are picked up. true
            // asks for the "download started" toast, which shared links do not get.
            SharedLinkHandler.handleLink(requireActivity(), link.text.toString(), true)
        }
        return view
    }
}
