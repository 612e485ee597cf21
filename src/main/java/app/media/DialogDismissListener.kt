package app.media

import android.content.DialogInterface

/** Closes the dialog whose button was pressed. */
object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
