// Plain declaration of kotlin-reflect's proto type reader (a type entry to its type through the type table), for app/ui/adapter/ViewHolderMapper.
package checks

import proto.TypeEntry
import sources.CrystalDetailSource

object ContextCheck {
    @JvmStatic
    fun typeOf(entry: TypeEntry, typeSource: CrystalDetailSource?): Any? =
        throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}
