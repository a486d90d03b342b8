// Plain declaration of an LRU cache (max size) used by app/util/MultiTypeHolder.
package caches

class SimpleCache(@JvmField val maxSize: Int)
