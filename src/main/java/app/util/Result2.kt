package app.util

/**
 * Value and message sit on the base so callers can read both without casting.
 */
sealed class Result2(
    val value: Any?,
    val message: String?
) {
    class Success(value: Any?, message: String? = null) : Result2(value, message)
    /**
     * A failure always needs a message. A value is optional.
     */
    class Failure(message: String, value: Any? = null) : Result2(value, message)
}
