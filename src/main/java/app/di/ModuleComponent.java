package app.di;

public final class ModuleComponent implements background.ServiceInjector, generated.ComponentMarker {
    public final AppServiceLocator module;

    public ModuleComponent(AppServiceLocator appComponent) {
        // Stores the given AppServiceLocator as module, unchanged.
        this.module = appComponent;
    }
}
