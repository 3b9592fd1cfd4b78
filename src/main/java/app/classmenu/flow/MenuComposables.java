/*
 * Two shared ComposableBlock values built once when the class loads. One wraps the change-class
 * title lambda, and the other wraps the primary MenuHeaderComposable header.
 */
package app.classmenu.flow;

import composable.ComposableBlock;

public abstract class MenuComposables {
    public static final ComposableBlock menuItemComposable;
    public static final ComposableBlock menuHeaderComposable;

    static {
        menuItemComposable = new ComposableBlock(-422273466, ChangeClassComposable.changeClassTitle, false);
        menuHeaderComposable = new ComposableBlock(889435745, MenuHeaderComposable.primaryHeader, false);
    }
}
