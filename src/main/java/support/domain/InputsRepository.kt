package support.domain

import input.InputData

/** The user's inputs on the current page, by input key, sent with the next page request. */
interface InputsRepository {
    val inputs: Map<String, InputData>

    fun put(key: String, inputData: InputData)

    fun remove(key: String)

    fun clear()
}
