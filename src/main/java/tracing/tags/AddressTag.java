/*
 * IntTag subtype adding no behavior; only its type differs from IntTag.
 */
package tracing.tags;

public class AddressTag extends IntTag {
    public AddressTag(String value) {
        super(value);
    }
}
