/*
 * Two shared ComposableBlock values built once when the class loads. One wraps the settings-icon
 * lambda, and the other wraps the secondary MenuHeaderComposable header.
 */
package app.classmenu.flow;

import composable.ComposableBlock;

public abstract class SecondaryMenuComposables {
    public static final ComposableBlock menuItemComposable;
    public static final ComposableBlock menuHeaderComposable;

    static {
        menuItemComposable = new ComposableBlock(1733183148, ChangeClassComposable.settingsIcon, false);
        menuHeaderComposable = new ComposableBlock(958445687, MenuHeaderComposable.secondaryHeader, false);
    }
}
