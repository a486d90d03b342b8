// Plain declaration of Crashlytics' session settings under the shrunk name app/shared uses.
package session

class SessionData(val maxCustomExceptionEvents: Int)
