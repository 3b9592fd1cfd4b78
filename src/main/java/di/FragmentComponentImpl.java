package di;

/**
 * The fragment component as the documents Hilt bases read it: the singleton component holding
 * the document source provider, and the module the sheet's share helper comes from.
 */
public class FragmentComponentImpl {
    public final SingletonComponent singletonComponent;
    public final Object module;

    public FragmentComponentImpl(SingletonComponent singletonComponent, Object module) {
        this.singletonComponent = singletonComponent;
        this.module = module;
    }

    /** The app-wide bindings the fragment component reaches. */
    public static class SingletonComponent {
        public final javax.inject.Provider<Object> documentSourceProvider;

        public SingletonComponent(javax.inject.Provider<Object> documentSourceProvider) {
            this.documentSourceProvider = documentSourceProvider;
        }
    }
}
