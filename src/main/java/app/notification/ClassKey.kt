package app.notification

import mapping.CustomTypeMapper

/**
 * Pairs a class with its [CustomTypeMapper]; keys are compared by class only.
 *
 * @param type The class this key stands for.
 * @param mapper The [CustomTypeMapper] stored with the class.
 */
class ClassKey(
    /** The class this key stands for. */
    val type: Class<*>,

    /** The [CustomTypeMapper] stored with the class. */
    val mapper: CustomTypeMapper?
) {
    /**
     * Returns a path relative to a classpath represented by a directory.
     */
    fun getClassFilePath(): String {
        return type.name.replace('.', '/') + ".class"
    }

    /**
     * `ClassKeys` are considered equal if their type is equal.
     *
     * @param other The object to compare this instance with.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassKey && type == other.type
    }

    /** Returns a hash code value for the object. */
    override fun hashCode(): Int {
        return type.hashCode()
    }

    /** Returns a string representation of the object. */
    override fun toString(): String {
        return javaClass.name + ": " + type
    }
}
