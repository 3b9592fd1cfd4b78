package di;

import sharing.ShareTextManager;

/**
 * Builds what the fragment component's module provides to the documents sheet.
 */
public final class Providers {
    private Providers() {
    }

    /** The sheet's share helper, built for [module]'s fragment; its context is set by the sheet. */
    public static ShareTextManager provide(Object module) {
        return new ShareTextManager();
    }
}
