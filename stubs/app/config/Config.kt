// Plain declarations of a library configuration builder and its defaults that the no-arg
// constructor of the merged app/resources/ResourceLookup fills and drops.
package app.config

class ConfigBuilder {
    var primary: Any? = null
    var secondary: Any? = null
    var flags = 0
}

object ConfigDefaults {
    val PRIMARY: Any? = null
    val SECONDARY: Any? = null
}
