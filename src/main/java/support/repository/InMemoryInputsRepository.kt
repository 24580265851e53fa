/*
 * Stores input data by key in a mutable map that starts as a copy of the initial map; put
 * overwrites an existing key.
 */
package support.repository

import input.InputData
import support.domain.InputsRepository

class InMemoryInputsRepository(initial: Map<String, InputData> = emptyMap()) : InputsRepository {
    private val inputsMap = initial.toMutableMap()

    /**
     * Returns the backing map itself, so readers see later puts, removals and clears.
     */
    override val inputs: Map<String, InputData> get() = inputsMap
    override fun remove(key: String) {
        inputsMap.remove(key)
    }

    override fun put(key: String, inputData: InputData) {
        inputsMap[key] = inputData
    }

    override fun clear() {
        inputsMap.clear()
    }
}
