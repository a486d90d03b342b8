/*
 * A shared function object whose invocation always returns false.
 */
package app.di.viewmodel

object AlwaysFalseProvider : () -> Boolean {

    override fun invoke(): Boolean = false
}
