/*
 * Holds one public, non-final static int id that any code may reassign.
 */
package app.viewmodel;

public abstract class StyleIds {
    public static int themeId = 2131296259;
}
