/*
 * Serializer contract: writes one object to an Encoder and exposes its descriptor.
 */
package Uo;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface j_2 {
    
    void serialize(Encoder encoder, Object object);
    
    SerialDescriptor getDescriptor();
}
