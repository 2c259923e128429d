/*
 * Models an outcome as either Success holding a value or Failure holding a Throwable, with factory
 * functions and payload-based equality.
 */
package nl.telmelia.player.library.domain.extensions

/**
 * Represents either a successful result holding a value or a failure with an exception.
 */
sealed class TResult<out T> {

    companion object Factory {
        fun failure(error: Throwable): TResult<Nothing> = Failure(error)
        fun <T> success(value: T): TResult<T> = Success(value)
    }

    class Success<out T>(val value: T) : TResult<T>() {
        override fun equals(other: Any?): Boolean =
            if (other is Success<*>) value == other.value else false

        /**
         * A null value hashes to 0, matching equals, where two Successes holding null compare
         * equal.
         */
        override fun hashCode(): Int = value?.hashCode() ?: 0
    }

    class Failure(val exception: Throwable) : TResult<Nothing>() {
        override fun equals(other: Any?): Boolean =
            if (other is Failure) exception == other.exception else false

        override fun hashCode(): Int = exception.hashCode()
    }
}
