// Plain declaration of ktor's event definition (app/notification/AnalyticsTracker).
package definitions

class Definition
