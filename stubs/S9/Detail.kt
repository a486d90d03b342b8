// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: kotlin.text's Charsets (a.a is UTF-8) and contains (g_2.T); they forward to the real members.
package S9

import java.nio.charset.Charset

object a {
    @JvmField val a: Charset = Charsets.UTF_8
}

object g_2 {
    @JvmStatic fun T(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
