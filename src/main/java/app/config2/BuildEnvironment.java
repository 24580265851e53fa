/*
 * Three build targets; $ENTRIES keeps a Kotlin EnumEntries list of them, built from values().
 */
package app.config2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BuildEnvironment {
    LOCAL,
    DEVELOPMENT,
    PRODUCTION;
    
    private static final EnumEntries<BuildEnvironment> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
