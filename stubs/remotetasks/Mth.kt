// Plain declaration of a remote load task, used by app/util/MultiTypeHolder.
package remotetasks

import remote.RemoteSource

class RemoteLoadTask(@JvmField val source: RemoteSource, @JvmField val continuation: Any?)
