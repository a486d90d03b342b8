// Plain declaration of a library item with a size and a flag that app/shared/ObjectFactory reads.
package items

interface SizedItem {
    val size: Int
    val flag: Boolean
}
