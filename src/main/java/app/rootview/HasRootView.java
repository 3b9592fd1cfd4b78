/*
 * Contract for objects that can hand out their root Android View.
 */
package app.rootview;

import android.view.View;

public interface HasRootView {
    View getRoot();
}
