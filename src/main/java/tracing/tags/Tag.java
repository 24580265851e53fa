/*
 * Base for typed keys, holding one immutable key string passed up by subclasses.
 */
package tracing.tags;

public abstract class Tag {
    protected final String value;

    public Tag(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
