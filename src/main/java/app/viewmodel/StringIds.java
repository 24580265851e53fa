/*
 * Holds two public, non-final static int ids that any code may reassign.
 */
package app.viewmodel;

public abstract class StringIds {
    public static int appNameId = 2131099682;
    public static int appTitleId = 2131099717;
}
