/*
 * Stand-in for Realm Kotlin's list helpers (io.realm.kotlin.ext): realmListOf and toRealmList.
 */
package io.realm.kotlin.ext

import io.realm.kotlin.types.RealmList

internal class UnmanagedRealmList<E>(items: Collection<E> = emptyList()) :
    RealmList<E>, MutableList<E> by ArrayList(items) {
    override fun equals(other: Any?): Boolean = other is List<*> && other.toList() == toList()
    override fun hashCode(): Int = toList().hashCode()
    override fun toString(): String = toList().toString()
}

fun <E> realmListOf(vararg elements: E): RealmList<E> = UnmanagedRealmList(elements.asList())

fun <E> Iterable<E>.toRealmList(): RealmList<E> = UnmanagedRealmList(toList())
