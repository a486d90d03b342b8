// Plain declarations of a local data source and its load task, used by app/util/MultiTypeHolder.
package local

interface LocalSource

class LocalLoadTask(@JvmField val source: LocalSource, @JvmField val continuation: Any?)
