/*
 * Builds the request body for a support call from configuration values, a caller-given time zone
 * and an optional context token, action and inputs. Each call adds a fresh random identifier and
 * converts typed inputs into nested maps of plain values.
 */
package support.request

import com.lanmevia.ralvelio.support.data.model.RalveLioBody
import config.SupportConfiguration
import input.InputData
import java.util.UUID

class SupportBodyFactory(private val configuration: SupportConfiguration) {

    suspend fun sendSupportRequest(
        contextToken: String? = null,
        action: String? = null,
        inputs: Map<String, InputData>? = null,
        timeZone: String,
    ): com.lanmevia.ralvelio.support.data.model.RalveLioBody {
        // Two calls with identical arguments differ only in the session id field, which
        // newRequestId fills.
        return RalveLioBody(
            attributes = configuration.getAttributes(),
            appType = configuration.getAppType(),
            country = configuration.getCountry(),
            language = configuration.getLanguage(),
            timeZone = timeZone,
            woltSessionId = newRequestId(),
            appVersion = configuration.getVersion(),
            contextToken = contextToken,
            action = action,
            inputs = mapOrderItems(inputs = inputs),
        )
    }

    // Converts each input into the plain map structure of the request body; no or empty inputs give null.
    private fun mapOrderItems(inputs: Map<String, InputData>?): Map<String, Any>? {
        // For example, key "k" holding a Selection with one option ("a", 2) and comment "c"
        // becomes "k" to {order_items: [{id: "a", quantity: 2}], comment: "c"}. An Id input
        // becomes {order_id: id}, and keys are unchanged.
        return inputs?.takeIf { it.isNotEmpty() }?.mapValues { (_, inputData) ->
            val result = when (inputData) {
                is InputData.Selection -> mapOf(
                    "order_items" to inputData.selectedOptions.map { (id, quantity) ->
                        mapOf("id" to id, "quantity" to quantity)
                    },
                    "comment" to inputData.comment
                )
                is InputData.Id -> mapOf(
                    "order_id" to inputData.id,
                )
            }
            result
        }
    }

    private fun newRequestId() = UUID.randomUUID().toString()
}
