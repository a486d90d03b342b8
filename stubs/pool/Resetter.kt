// Plain declaration of a library pool resetter that app/shared/RealmBootstrap implements.
package pool

interface Resetter {
    fun reset(o: Any?)
}
