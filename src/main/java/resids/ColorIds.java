/*
 * Holds five public, non-final static int ids, named first through fifth.
 */
package resids;

public abstract class ColorIds {
    public static int firstId = 2131231281;
    public static int secondId = 2131231283;
    public static int thirdId = 2131231284;
    public static int fourthId = 2131231286;
    public static int fifthId = 2131231288;
}
