package factory

import inject.KeyMap

/**
 * What Hilt's InternalFactoryFactory holds: the keys of the view models that Hilt builds and the
 * builder of their component. An activity wraps its default factory with
 * HiltViewModelFactory(keySet, defaultFactory, viewModelComponentBuilder).
 */
class FactorySetup(
    @JvmField val keySet: KeyMap<Boolean>,
    @JvmField val viewModelComponentBuilder: ModelBuilder,
)
