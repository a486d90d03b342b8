/*
 * Stand-in for Realm Kotlin's @PrimaryKey: marks the field that identifies a stored object.
 */
package io.realm.kotlin.types.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class PrimaryKey
