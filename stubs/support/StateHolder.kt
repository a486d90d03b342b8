// Plain declaration of ViewPager2's accessibility provider holder (app/notification/AnalyticsTracker).
package support

class StateHolder(@JvmField val target: Any?)
