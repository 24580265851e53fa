/*
 * Extends g_2 with string conversion: b decodes a string, c encodes an object.
 */
package Uo;

public interface n_2 extends g_2 {
    Object b(a_2 deserializer, String string);

    String c(j_2 serializer, Object object);
}
