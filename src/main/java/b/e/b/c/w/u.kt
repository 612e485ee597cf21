package b.e.b.c.w

import android.content.Context
import android.widget.Toast

object u {
    /** Shows message as a short toast. */
    @JvmStatic
    fun a(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
