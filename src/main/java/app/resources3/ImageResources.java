package app.resources3;

public abstract class ImageResources {
    /**
     * Public and not final, so any code may reassign this resource id.
     */
    public static int imageResId = 2131231042;

    /**
     * The close icon of the headers.
     */
    public static int ic_close = com.jaltanor.converse.R.drawable.ic_close;
}
