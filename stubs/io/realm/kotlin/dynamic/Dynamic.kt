/*
 * Stand-in for Realm Kotlin's dynamic objects (io.realm.kotlin.dynamic) used by schema migrations:
 * an object read and written by property name.
 */
package io.realm.kotlin.dynamic

import kotlin.reflect.KClass

interface DynamicRealmObject {
    val type: String
    fun <T : Any> getValue(propertyName: String, clazz: KClass<T>): T
}

inline fun <reified T : Any> DynamicRealmObject.getValue(propertyName: String): T = getValue(propertyName, T::class)

interface DynamicMutableRealmObject : DynamicRealmObject {
    fun <T> set(propertyName: String, value: T): DynamicMutableRealmObject
}
