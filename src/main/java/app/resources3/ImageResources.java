package app.resources3;

public abstract class ImageResources {
    /**
     * Public and not final, so any code may reassign this resource id.
     */
    public static int imageResId = 2131231042;
}
