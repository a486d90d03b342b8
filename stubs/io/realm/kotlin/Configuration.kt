/*
 * Stand-in for Realm Kotlin's Configuration and RealmConfiguration: the schema and name of a local
 * realm. The in-memory store is kept per name for the running application.
 */
package io.realm.kotlin

import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

interface Configuration {
    val name: String
    val schema: Set<KClass<out RealmObject>>
}

class RealmConfiguration private constructor(
    override val name: String,
    override val schema: Set<KClass<out RealmObject>>,
) : Configuration {
    class Builder(private val schema: Set<KClass<out RealmObject>>) {
        private var name = Realm.DEFAULT_FILE_NAME
        fun name(name: String): Builder = apply { this.name = name }
        fun build(): RealmConfiguration = RealmConfiguration(name, schema)
    }

    companion object {
        fun create(schema: Set<KClass<out RealmObject>>): RealmConfiguration = Builder(schema).build()
    }
}
