package localization

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

/** The string [resId] in [locale], whatever the device's language. */
fun getLocalizedString(context: Context, locale: Locale, @StringRes resId: Int): String =
    localizedContext(context, locale).getString(resId)

/** The string [resId] in [locale], formatted with [formatArgs]. */
fun getLocalizedFormattedString(context: Context, locale: Locale, @StringRes resId: Int, vararg formatArgs: Any): String =
    localizedContext(context, locale).getString(resId, *formatArgs)

/** The same lookup, for callers that name it through an object. */
object LocalizedStrings {
    fun getString(context: Context, locale: Locale, @StringRes resId: Int): String = getLocalizedString(context, locale, resId)
}

private fun localizedContext(context: Context, locale: Locale): Context {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration)
}
