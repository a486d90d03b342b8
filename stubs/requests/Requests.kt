// Plain declarations of Realm Kotlin SDK internal request types under the names app/auth2 uses.
package requests

abstract class AuthRequest

abstract class AuthStep
