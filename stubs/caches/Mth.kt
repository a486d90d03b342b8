// Plain declaration of an LRU cache (max size) used by app/util/MultiTypeHolder (issue 16).
package caches

class SimpleCache(@JvmField val maxSize: Int)
