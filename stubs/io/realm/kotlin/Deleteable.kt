/*
 * Stand-in for Realm Kotlin's Deleteable: what MutableRealm.delete accepts (objects, results, queries).
 */
package io.realm.kotlin

interface Deleteable
