/*
 * Reports whether the navigation manager's current screen snapshot holds nothing except ButtonType
 * screens. allScreensExcluded delegates to a private check that copies every non-ButtonType screen
 * into a list and returns true when that list is empty, so an empty snapshot also yields true.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.Screen;
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ScreenFilters {
    public static final boolean allScreensExcluded(FragmentNavigationManager manager) {
        return hasOnlyExcludedScreens(manager);
    }

    private static final boolean hasOnlyExcludedScreens(FragmentNavigationManager manager) {
        Iterable screens = manager.getCurrentScreensSnapshot();
        List activeTackedScreens = new ArrayList();
        Iterator iterator = screens.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            // Throws ClassCastException if the snapshot holds a non-Screen element.
            Screen it = (Screen)element;
            if (!(it instanceof ButtonType)) {
                activeTackedScreens.add(element);
            }
        }

        return ((Collection)activeTackedScreens).isEmpty();
    }
}
