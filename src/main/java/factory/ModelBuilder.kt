/*
 * Implements Hilt's view model component builder. Callers set the saved state handle and lifecycle
 * through the chained setters, then call build. Build returns a new ServiceFactory over the shared
 * singleton and retained components, plus freshly made modules. The handle must be set before
 * build, because build unwraps it.
 */
package factory

import androidx.lifecycle.SavedStateHandle
import app.di.AppServiceLocator
import app.di.ScopedComponent
import app.di.ServiceFactory
import bindings.BindingModule
import config.FlagConfig
import config.IndexedConfig
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import datamappers.DataMapper
import factories.EntryFactory
import factories.ItemFactory
import mappers.SimpleMapper
import setup.SetupModule
import valuemappers.IndexedValueMapper

/**
 * Builds one view model component (a [ServiceFactory]) per view model, under the given singleton
 * and activity-retained components. Each build gets new module instances.
 */
class ModelBuilder(
    @JvmField val component: AppServiceLocator,
    @JvmField val retainedComponent: ScopedComponent,
) : ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null
    private var viewModelLifecycle: ViewModelLifecycle? = null

    /**
     * Returns this so the calls chain, as Hilt's builder interface expects.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ModelBuilder {
        savedStateHandle = handle
        return this
    }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ModelBuilder {
        viewModelLifecycle = lifecycle
        return this
    }

    /**
     * Throws NullPointerException if savedStateHandle was not set first. Each call makes its own
     * module instances, so no module state is shared between view model components.
     */
    override fun build(): ViewModelComponent = ServiceFactory(
        component, retainedComponent, SimpleMapper(), FlagConfig(false), IndexedConfig(0), IndexedValueMapper(0),
        SetupModule(), EntryFactory(0), EntryFactory(0), SetupModule(), DataMapper(0), IndexedValueMapper(0),
        SimpleMapper(), EntryFactory(0), BindingModule(), ItemFactory(0), ItemFactory(0), IndexedValueMapper(0),
        SimpleMapper(), savedStateHandle!!,
    )
}
