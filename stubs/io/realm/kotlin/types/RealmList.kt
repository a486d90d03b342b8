/*
 * Stand-in for Realm Kotlin's RealmList: an ordered list field of a model, held in memory.
 */
package io.realm.kotlin.types

interface RealmList<E> : MutableList<E>
