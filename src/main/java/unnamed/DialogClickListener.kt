/*
 * Runs one of three dialog button behaviours, fixed at construction by action: rate opens this
 * app's store page, exit finishes the activity, cancel frees the exit ad container; each dismisses
 * the dialog.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import com.galnolix.allinonevideodownloader.MainActivity

class DialogClickListener(
    val action: Int,
    val activity: MainActivity,
    val dialog: Dialog
) : View.OnClickListener {

    // IDs for each button action
    companion object {
        const val ID_RATE = 0
        const val ID_EXIT = 1
        const val ID_CANCEL = 2
    }

    override fun onClick(view: View) {
        when (action) {
            ID_RATE -> {
                dialog.dismiss()
                // The market URL uses the activity's own package name, so the store page opened is
                // always this app's.
                MainActivity.openMarketUrl(activity, "market://details?id=" + activity.packageName)
            }
            ID_EXIT -> {
                dialog.dismiss()
                activity.finish()
            }
            ID_CANCEL -> {
                // Detach the exit ad container from its parent before dismissing
                if (activity.exitAdContainer?.parent != null) {
                    (activity.exitAdContainer?.parent as LinearLayout).removeView(activity.exitAdContainer)
                }
                // The container is removed from its parent first because Android will not add a
                // view that still has a parent to another layout.
                dialog.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
