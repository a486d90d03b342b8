/*
 * Stand-in for Realm Kotlin's RealmObject (io.realm.kotlin.types): the marker of a stored model class.
 * The in-memory Realm stand-in in this folder reads and writes the model's fields by reflection.
 */
package io.realm.kotlin.types

interface RealmObject : io.realm.kotlin.Deleteable
