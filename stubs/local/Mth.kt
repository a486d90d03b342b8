// Plain declarations of a local data source and its load task, used by app/util/MultiTypeHolder (issue 16).
package local

interface LocalSource

class LocalLoadTask(@JvmField val source: LocalSource, @JvmField val continuation: Any?)
