package app.userdata.properties

import app.common.StringResource

/**
 * The outcome of a data or account operation: a Success with its data, or a Failure with the error
 * text to show.
 */
sealed class CollectionResult<out T>(val data: T? = null, val error: StringResource? = null) {
    val value: T? get() = data
}

class Success<out T>(data: T? = null, error: StringResource? = null) : CollectionResult<T>(data, error)

class Failure<out T>(data: T? = null, error: StringResource? = null) : CollectionResult<T>(data, error)
