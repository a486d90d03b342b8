// Plain declarations of the preferences and realm managers app/notification/AnalyticsTracker holds.
package storage

class PreferencesManager

class RealmManager
