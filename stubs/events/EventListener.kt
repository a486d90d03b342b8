// Plain declaration of a library event callback that app/shared/RealmBootstrap implements.
package events

interface EventListener {
    fun onEvent(l: Long, s: String?)
}
