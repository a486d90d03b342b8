/*
 * Part of the in-memory Realm stand-in: reads, writes and copies a model's stored fields by
 * reflection (every non-static field of the class and its superclasses).
 */
package io.realm.kotlin.internal

import io.realm.kotlin.ext.UnmanagedRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

internal object Models {
    private val fieldCache = ConcurrentHashMap<Class<*>, List<Field>>()

    fun fields(cls: Class<*>): List<Field> = fieldCache.getOrPut(cls) {
        generateSequence(cls) { it.superclass }
            .takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }
            .toList()
    }

    fun field(cls: Class<*>, name: String): Field =
        fields(cls).find { it.name == name }
            ?: throw IllegalArgumentException("Invalid query: property '$name' not found in class '${cls.simpleName}'")

    /**
     * Falls back to a field named _id, unlike Realm Kotlin, where only a property annotated
     * PrimaryKey is a primary key.
     */
    fun primaryKeyField(cls: Class<*>): Field? =
        fields(cls).find { it.isAnnotationPresent(PrimaryKey::class.java) } ?: fields(cls).find { it.name == "_id" }

    fun primaryKey(obj: Any): Any? = primaryKeyField(obj.javaClass)?.get(obj)

    fun get(obj: Any, name: String): Any? = field(obj.javaClass, name).get(obj)

    fun set(obj: Any, name: String, value: Any?) = field(obj.javaClass, name).set(obj, value)

    /**
     * Only lists get fresh copies; nested objects stay shared, whereas Realm copies referenced
     * objects too.
     */
    private fun copyValue(value: Any?): Any? = if (value is RealmList<*>) UnmanagedRealmList(value.toList()) else value

    /** Copies every field of [from] into [into]. */
    fun assign(into: Any, from: Any) {
        fields(from.javaClass).forEach { it.set(into, copyValue(it.get(from))) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> copy(obj: T): T {
        val ctor = obj.javaClass.getDeclaredConstructor().apply { isAccessible = true }
        return (ctor.newInstance() as T).also { assign(it, obj) }
    }

    /** The stored values of [obj], for telling whether a write changed it. */
    fun values(obj: Any): List<Any?> = fields(obj.javaClass).map { f -> f.get(obj).let { if (it is RealmList<*>) it.toList() else it } }

    fun checkModel(obj: Any) {
        require(obj is RealmObject) { "${obj.javaClass.name} is not a RealmObject" }
    }
}
