package app.realm

/** Holds the RealmManager for App Services authentication changes. */
class AuthListener(val realmManager: RealmManager)
