/*
 * A CodedException whose only constructor sets one fixed message about losing the app context.
 */
package app.errors;

import expo.modules.kotlin.exception.CodedException;

public final class AppContextLostException extends CodedException  {
    public AppContextLostException() {
        super("The app context has been lost");
    }

}
