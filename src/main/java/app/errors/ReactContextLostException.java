/*
 * A CodedException whose only constructor sets one fixed message about losing the React context.
 */
package app.errors;

import expo.modules.kotlin.exception.CodedException;

public final class ReactContextLostException extends CodedException {
  public ReactContextLostException() {
    super("The react context has been lost");
  }
}
