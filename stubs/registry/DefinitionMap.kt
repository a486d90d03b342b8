// Plain declaration of ktor's events handler map (app/notification/AnalyticsTracker).
package registry

class DefinitionMap {
    fun get(definition: Any?): Any? = null
}
