/*
 * Tag subtype adding nothing but its type, used for the error key.
 */
package tracing.tags;

public class BooleanTag extends Tag {
    public BooleanTag(String value) {
        super(value);
    }
}
