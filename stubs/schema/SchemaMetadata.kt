// Plain declarations of Realm Kotlin's cached schema metadata of a realm, and a schema type.
package schema

import io.realm.kotlin.internal.interop.NativePointer

class SchemaMetadata(val dbPointer: NativePointer<*>, val schemaClasses: Collection<*>)

// The schema type signatures/SessionContext holds: plain declaration.
class Schema
