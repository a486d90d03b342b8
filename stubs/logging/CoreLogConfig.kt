// Plain declaration of the Realm SDK's log configuration under the shrunk name
// app/shared/RealmBootstrap uses: the level (unboxed enum value, 5 = WARN) and the loggers.
package logging

import sinks.LogSink

object CoreLogConfig {
    @JvmStatic
    var level: Int = 5

    @JvmStatic
    val loggers: ArrayList<LogSink> = ArrayList()
}
