// Plain declaration of RxJava's array Function (combine results), implemented by app/util/MultiTypeHolder.
package functions

interface ArrayFunction {
    fun apply(o: Any?): Any
}
