// Plain declaration of a library default-name provider that app/shared/RealmBootstrap implements.
package naming

interface NameProvider {
    fun getDefaultName(): String?
}
