// Plain declarations of the library internals app/presentation/handlers/CallbackRunnable uses: emoji2's EmojiCompat.InitCallback under its shrunk name (a: onInitialized; kind 2).
package androidx.emoji2.text

abstract class g_2 {
    open fun a() {}
}
