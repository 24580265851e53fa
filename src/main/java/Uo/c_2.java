/*
 * Memberless marker annotation retained at runtime so reflection can detect it.
 */
package Uo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface c_2 {   
}
