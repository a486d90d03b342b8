package app.common

/**
 * The data sources a repository picks from: the local source, the synced one (through RealmSignOut)
 * and the sign-in state. kind tells the builders' uses apart.
 */
class PreferencesProvider(
    val realmDataSource: Any,
    val realmSignOut: Any,
    val appSettings: Any,
    val kind: Int,
    val flag: Boolean,
)
