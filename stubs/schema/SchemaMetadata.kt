// Plain declaration of Realm Kotlin's cached schema metadata of a realm.
package schema

import io.realm.kotlin.internal.interop.NativePointer

class SchemaMetadata(val dbPointer: NativePointer<*>, val schemaClasses: Collection<*>)
