/*
 * Lists the plain files of a folder in a ListView and opens the tapped one through a content URI
 * in an outside viewer. refresh rebuilds both files and the adapter from disk. It runs on every
 * resume and whenever the pager reports the page visible, and it needs onCreateView to have set
 * list first. Subclasses swap the folder through folder() and the tap action through open().
 */
package app.media

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.media.links.SharedLinkHandler
import com.rikoapp.downloader.R
import java.io.File

/** The Gallery tab: the download folder's files, newest first; a tap opens one in a viewer. */
open class GalleryFragment : Fragment(), AdapterView.OnItemClickListener {
    /**
     * Kept in the same order as the adapter's rows, so a row position indexes straight into it.
     */
    var files: List<File> = emptyList()
    var list: ListView? = null

    open fun folder(): File = SharedLinkHandler.downloadFolder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_gallery, container, false)
        list = view.findViewById(R.id.files)
        list!!.emptyView = view.findViewById(R.id.empty)
        list!!.onItemClickListener = this
        return view
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /** The pager tells a page when it comes into sight: show what was added meanwhile. */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The pager can report visibility before the view exists, and refresh would fail on list!!
        // then.
        if (isVisibleToUser && list != null) refresh()
    }

    fun refresh() {
        // listFiles gives null when the folder is missing or unreadable; that becomes an empty
        // list, and the empty view shows.
        files = (folder().listFiles() ?: emptyArray()).filter { it.isFile && it.name != ".nomedia" }
                .sortedWith(FileDateComparator)
        list!!.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, files.map { it.name })
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        open(files[position])
    }

    open fun open(file: File) {
        val context = requireContext()
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        // The read grant lets the receiving app open the content URI.
        startActivity(Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, context.contentResolver.getType(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
