// Plain declaration of the Realm SDK's logger interface under the shrunk name
// app/shared/RealmBootstrap uses.
package sinks

interface LogSink {
    fun log(level: Int, message: String?, vararg args: Any?)
}
