// Plain declaration of the shrunk Realm Kotlin object helpers: the object reference of a realm object (p) and the object for a reference (D).
package u8

import realm.transactions.ObjectReference

object g_2 {
    @JvmStatic fun p(value: Any): ObjectReference? = absent()
    @JvmStatic fun D(reference: ObjectReference): Any = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("Realm's native layer is not part of this build")
