package app.di;

public final class ModuleComponent implements background.ServiceInjector, generated.ComponentMarker {
    public final AppComponent module;

    public ModuleComponent(AppComponent appComponent) {
        // Stores the given AppComponent as module, unchanged.
        this.module = appComponent;
    }
}
