/*
 * A CodedException with one fixed message about assigning null to a non-nullable type.
 */
package app.errors;

import expo.modules.kotlin.exception.CodedException;

public final class NullAssignmentException extends CodedException  {

    public NullAssignmentException() {
        super("Cannot assigned null to not nullable type.");
    }

}
