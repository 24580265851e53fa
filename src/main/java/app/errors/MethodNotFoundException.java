/*
 * A CodedException whose only constructor sets a fixed method-does-not-exist message.
 */
package app.errors;

import expo.modules.kotlin.exception.CodedException;

public final class MethodNotFoundException extends CodedException {
    public MethodNotFoundException() {
        super("Method does not exist.");
    }
}
