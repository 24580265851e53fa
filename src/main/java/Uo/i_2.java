/*
 * IllegalArgumentException subclass carrying a message and, optionally, the underlying cause.
 */
package Uo;

public class i_2 extends IllegalArgumentException {
    
    public i_2(String message) {
        super(message);
    }
    
    public i_2(String message, Throwable cause) {
        super(message, cause);
    }
}
