// Plain declaration of a Firebase library executor holder that app/di/viewmodel/SingletonProvider kind 5 builds; nothing in the app reads it.
package K3

import java.util.concurrent.Executor

class Q0_2(@JvmField val executor: Executor, @JvmField val kind: Int)
