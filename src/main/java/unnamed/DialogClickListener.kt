package unnamed

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import com.galnolix.allinonevideodownloader.MainActivity

/**
 * activity and dialog are cast only on click, so wrong types fail there.
 */
class DialogClickListener(
    val action: Int,
    val activity: Any,
    val dialog: Any
) : View.OnClickListener {

    // ✅ 1. Define specific IDs for each button action
    companion object {
        const val ID_RATE = 0
        const val ID_EXIT = 1
        const val ID_HUB = 2
    }

    /**
     * Actions other than 0, 1 or 2 throw NullPointerException.
     */
    override fun onClick(view: View) {
        // ✅ 2. Handle the specific button actions
        when (action) {
            ID_RATE -> {
                (dialog as Dialog).dismiss()
                MainActivity.openMarketUrl((activity as MainActivity), "market://details?id=" + activity.packageName)
            }
            ID_EXIT -> {
                (dialog as Dialog).dismiss()
                (activity as MainActivity).finish()
            }
            // Android views take one parent, so detaching lets the ad container be re-added
            // elsewhere; that parent must be a LinearLayout or the cast throws.
            ID_HUB -> {
                // Detach the exit ad container from its parent before dismissing
                if ((activity as MainActivity).exitAdContainer?.parent != null) {
                    (activity.exitAdContainer?.parent as LinearLayout).removeView(activity.exitAdContainer)
                }
                (dialog as Dialog).dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
