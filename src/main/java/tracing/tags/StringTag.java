/*
 * Tag subtype adding only its type; most keys in Tags use it.
 */
package tracing.tags;

public class StringTag extends Tag {
    public StringTag(String value) {
        super(value);
    }
}
