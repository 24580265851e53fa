/*
 * A CodedException whose no-argument constructor sets one fixed message about an unavailable
 * activity.
 */
package app.errors;

import expo.modules.kotlin.exception.CodedException;

public final class ActivityUnavailableException extends CodedException {
  public ActivityUnavailableException() {
    super("The current activity is no longer available");
  }
}
