// Plain declaration of a library character table that operation/AbstractHolder reads.
package helpers

object CharTables {
    val chars: CharArray = CharArray(0)
}
