package di;

import app.di.AppServiceLocator;

/**
 * The fragment component as the documents Hilt bases read it: the singleton component (the app
 * component, which holds the document source provider), and the module the sheet's share helper
 * comes from. The app's fragment component (app.di.FullComponent) is one.
 */
public class FragmentComponentImpl {
    public final AppServiceLocator singletonComponent;
    public final Object module;

    public FragmentComponentImpl(AppServiceLocator singletonComponent, Object module) {
        this.singletonComponent = singletonComponent;
        this.module = module;
    }
}
