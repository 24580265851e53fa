/*
 * Holds one public, non-final static int id that any code may reassign.
 */
package app.viewmodel;

public abstract class LayoutIds {
    public static int rootLayoutId = 2131034118;
}
