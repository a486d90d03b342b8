// Plain declarations of Realm Kotlin SDK internal flow holders under the names app/auth2 uses.
package flows

abstract class Stream

abstract class ErrorStateFlow
