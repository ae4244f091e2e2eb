/*
 * Callers branch on Success or Failure. data, error and value are aliases, so Failure's value is
 * its InfoError, not a payload.
 */
package result

import errors.InfoError

/** The outcome of a backend, panel or repository call: a value, or the reason it failed. */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>() {
        val data: T get() = value
    }

    data class Failure(val reason: InfoError) : Result<Nothing>() {
        val error: InfoError get() = reason
        val value: InfoError get() = reason
    }
}

typealias Success<T> = Result.Success<T>
typealias Failure = Result.Failure
