package app.collections

/** Realm results as a plain list. */
fun <T> List<T>.toItemList(): List<T> = toList()

/** The items in their natural order. */
@Suppress("UNCHECKED_CAST")
fun List<*>.toSimpleSortedList(): List<Any?> = sortedWith(compareBy { it as Comparable<Any>? })
