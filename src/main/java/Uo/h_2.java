/*
 * Runtime annotation naming a serializer class in with; it defaults to KSerializer itself.
 */
package Uo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

@Retention(RetentionPolicy.RUNTIME)
public @interface h_2 {
    Class with() default KSerializer.class;
}
