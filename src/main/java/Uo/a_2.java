/*
 * Deserializer contract: exposes its descriptor and reads one object from a Decoder.
 */
package Uo;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface a_2 {
    SerialDescriptor getDescriptor();
    
    Object deserialize(Decoder decoder);
}
