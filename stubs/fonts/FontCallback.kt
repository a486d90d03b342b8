// Plain declaration of a font request callback, used by app/presentation/handlers/MultiTaskRunnable kind 3.
package fonts

interface FontCallback {
    fun deliver(typeface: android.graphics.Typeface)
}
