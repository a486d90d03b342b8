// Plain declaration of the shrunk Realm Kotlin object helpers: the object reference of a realm object (p) and the object for a reference (D);
// R8 merged the app's word capitaliser (d: each space-separated word with its first letter upper-cased, for app/di/viewmodel/DeepLinkHandler) into the same class.
package u8

import realm.transactions.ObjectReference

object g_2 {
    @JvmStatic fun p(value: Any): ObjectReference? = absent()
    @JvmStatic fun D(reference: ObjectReference): Any = absent()
    @JvmStatic fun d(text: String): String = text.split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
}

private fun absent(): Nothing = throw UnsupportedOperationException("Realm's native layer is not part of this build")
