/*
 * Tag subtype adding only its type; AddressTag extends it further.
 */
package tracing.tags;

public class IntTag extends Tag {
    public IntTag(String value) {
        super(value);
    }
}
