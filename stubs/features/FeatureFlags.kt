// Plain declaration of Crashlytics' feature flags under the shrunk name app/shared uses.
package features

class FeatureFlags(val collectReports: Boolean, val collectAnrs: Boolean, val collectBuildIds: Boolean)
