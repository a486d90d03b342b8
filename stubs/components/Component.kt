// Plain declaration of Firebase's component descriptor under the shrunk package
// app/shared/RealmBootstrap uses: only the fields it reads and its full constructor.
package components

class Component(
    val name: String?,
    val interfaces: Set<Any?>,
    val dependencies: Set<Any?>,
    val instantiation: Int,
    val type: Int,
    val factory: Any?,
    val events: Set<Any?>,
)
