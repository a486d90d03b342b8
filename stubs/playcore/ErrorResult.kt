/*
 * Plain declaration of AndroidX DataStore's internal "not initialized" error under the name the
 * merged code uses.
 */
package playcore

class ErrorResult(val initialized: Boolean) : IllegalStateException("DataStore state is not initialized")
