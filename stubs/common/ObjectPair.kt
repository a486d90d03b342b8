// Plain declaration of a library pair holder (app/notification/AnalyticsTracker).
package common

class ObjectPair(@JvmField val first: Any?, @JvmField val second: Any?)

// Kotlin's Lazy under the shrunk name app/ui/adapter/ItemAdapterBase reads its shared statement through.
typealias LazyValue = Lazy<Any?>
