package resources;

/**
 * iconRes is public, static and not final, so any code can reassign it at runtime.
 */
public abstract class ResourceIds {
    // Android resource id
    public static int iconRes = 2131231044;
}
