/*
 * Represents a load result as Loading, Success holding data, or Failure holding a throwable.
 * Callers read the value through dataOrNull, which gives null for any state other than Success, or
 * through requireData.
 */
package app.theme

sealed class DataState<out T> {
    val dataOrNull: T?
        get() = (this as? Success<T>)?.data

    fun requireData(): T {
        // The cast throws ClassCastException when this is Loading or Failure.
        return (this as Success<T>).data
    }

    object Loading : DataState<Nothing>()

    data class Success<out T>(val data: T) : DataState<T>()

    data class Failure(val error: Throwable) : DataState<Nothing>()

    companion object {
        fun isLoading(dataState: DataState<*>?): Boolean {
            return dataState is Loading
        }
    }

    override fun toString(): String = when (this) {
        Loading -> "Loading"
        is Success -> "Success[data=$data]"
        is Failure -> "Failure[error=$error]"
    }
}
