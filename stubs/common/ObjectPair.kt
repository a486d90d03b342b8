// Plain declaration of a library pair holder (app/notification/AnalyticsTracker).
package common

class ObjectPair(@JvmField val first: Any?, @JvmField val second: Any?)
