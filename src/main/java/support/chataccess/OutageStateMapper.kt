/*
 * Maps the network chat access string to Availability by exact, case-sensitive match, so a value
 * such as "Enabled" throws IllegalArgumentException.
 */
package support.chataccess

import app.outage.Availability
import com.lanmevia.ralvelio.outage.data.models.OutageStateNet

class OutageStateMapper {
    fun map(net: OutageStateNet) = when (net.chatAccessState) {
        "enabled" -> Availability.ENABLED
        "limited" -> Availability.LIMITED
        "disabled" -> Availability.DISABLED
        else -> throw IllegalArgumentException("Unknown chat access state: ${net.chatAccessState}")
    }
}
