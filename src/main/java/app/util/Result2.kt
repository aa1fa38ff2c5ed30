/*
 * Two-case result: Success holds data and an optional message, Failure holds a required message.
 */
package app.util

sealed class Result2<out T>(
    open val value: T?,
    open val message: String?
) {
    class Success<out T>(val data: T, message: String? = null) : Result2<T>(data, message) {
        override val value: T get() = data
    }
    class Failure(override val message: String, value: Nothing? = null) : Result2<Nothing>(value, message)
}
