/*
 * Callback that receives a loaded Typeface with its family name and int attribute.
 */
package app.text.fonts;

import android.graphics.Typeface;

public interface FontLoadCallback {
    void onFontLoaded(String familyName, int attribute, Typeface typeface);
}
