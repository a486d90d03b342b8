// Plain declaration of the shrunk Realm Kotlin frozen realm handle type.
package c8

abstract class f_2
