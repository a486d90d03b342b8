/*
 * Stand-in for Realm Kotlin's App Services exceptions (io.realm.kotlin.mongodb.exceptions).
 */
package io.realm.kotlin.mongodb.exceptions

open class AppException(message: String) : RuntimeException(message)

open class ServiceException(message: String) : AppException(message)

class AuthException(message: String) : ServiceException(message)

open class SyncException(message: String) : AppException(message)

class ClientResetRequiredException(message: String) : Throwable(message)
