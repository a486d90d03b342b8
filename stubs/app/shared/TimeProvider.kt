// Plain declaration of Crashlytics' current-time provider, the parameter type of the settings
// parser in app/shared/RealmBootstrap (which names it without an import).
package app.shared

interface TimeProvider
