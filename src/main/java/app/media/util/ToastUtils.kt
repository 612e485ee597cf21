package app.media.util

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** Shows message as a short toast. */
    @JvmStatic
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
