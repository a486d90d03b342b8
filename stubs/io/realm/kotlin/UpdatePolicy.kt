/*
 * Stand-in for Realm Kotlin's UpdatePolicy: what copyToRealm does with an existing primary key.
 */
package io.realm.kotlin

enum class UpdatePolicy { ERROR, ALL }
