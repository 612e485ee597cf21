package app.media.util

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

/** The locale helper. */
object LocaleHelper {
    /**
     * Saves language as the chosen one, makes it the default locale and returns a context
     * configured for it.
     */
    @JvmStatic
    fun setLocale(context: Context, language: String?): Context {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("Locale.Helper.Selected.Language", language).apply()
        val locale = Locale(language ?: Locale.getDefault().language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
