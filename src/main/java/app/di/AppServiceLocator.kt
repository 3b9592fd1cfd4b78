package app.di

import accountdata.AccountSettings
import accounts.AccountStore
import accountsetup.AccountUseCase
import android.content.Context
import androidx.core.os.ConfigurationCompat
import app.classes.selection.ClassesApi
import classesdata.ClassesRepository
import com.google.android.gms.internal.measurement.L_2
import flags.FlagHolder
import inject.LazyValue
import inject.Memoize
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import network.RemoteClient
import retrofit2.converter.gson.GsonConverterFactory
import preferences.SharedPreferencesManager
import store.SharedStore
import users.UserStore

/**
 * The singleton component: one per application, built from its [context]. Each provider builds
 * its object on the first get() and returns that same object afterwards.
 *
 * The backends' addresses are settings in SharedPrefs: base_url for the main backend and
 * rooms_url for the alternate one (resources and rooms). A missing or empty value gives the
 * placeholder default.
 */
class AppServiceLocator(context: Context) : generated.ComponentMarker,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /** No @DisableFragmentGetContextFix flag is bound: Hilt's fragment bases keep their default. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** Holds the application context that the bindings are built from. */
    class ContextModule(@JvmField val context: Context)

    @JvmField val contextModule = ContextModule(context)

    @JvmField val preferencesManagerProvider: LazyValue = Memoize.wrap(LazyValue {
        SharedPreferencesManager(contextModule.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE))
    })

    // One HTTP stack for the app: the start's client, which puts the saved access token on each call.
    @JvmField val httpClientProvider: LazyValue = Memoize.wrap(LazyValue { start.httpClient })

    @JvmField val converterFactoryProvider: LazyValue = Memoize.wrap(LazyValue { GsonConverterFactory.create() })

    @JvmField val remoteClientProvider: LazyValue = Memoize.wrap(LazyValue { start.remoteClient })

    @JvmField val alternateRemoteClientProvider: LazyValue = Memoize.wrap(LazyValue { start.roomsClient })

    @JvmField val sharedStoreProvider: LazyValue = Memoize.wrap(LazyValue { SharedStore() })

    @JvmField val currentSectionUseCaseProvider: LazyValue = Memoize.wrap(LazyValue { start.currentSectionRepository })

    @JvmField val classesApiProvider: LazyValue = Memoize.wrap(LazyValue {
        L_2.j(remoteClientProvider.get() as RemoteClient, "retrofit", ClassesApi::class.java, "create(...)")
    })

    @JvmField val classesRepositoryProvider: LazyValue =
        Memoize.wrap(LazyValue { ClassesRepository(classesApiProvider.get() as ClassesApi) })

    @JvmField val userStoreProvider: LazyValue = Memoize.wrap(LazyValue { UserStore() })

    @JvmField val accountSettingsProvider: LazyValue = Memoize.wrap(LazyValue { AccountSettings() })

    @JvmField val accountStoreProvider: LazyValue = Memoize.wrap(LazyValue { AccountStore() })

    /** The documents sheet's permission helper (the Hilt base reads it here). */
    @JvmField val documentSourceProvider: LazyValue = Memoize.wrap(LazyValue { sources.PermissionsManager() })

    /** The singletons of the app's start: backends, session, sections, updates. */
    val start: com.branelor.app.AppGraph by lazy { com.branelor.app.AppGraph(contextModule.context) }

    /** The dispatcher that use cases run their work on. */
    fun coreDependencies(): CoroutineDispatcher = Dispatchers.IO

    /** Gives the locale the app's resources are currently configured with. */
    fun currentLocaleUseCase(): LazyValue = LazyValue { ConfigurationCompat.getLocales(contextModule.context.resources.configuration)[0] }

    /** Gives the configured locale list of the app's resources. */
    fun localeProvider(): LazyValue = LazyValue { ConfigurationCompat.getLocales(contextModule.context.resources.configuration) }

    fun accountSource(): AccountStore = accountStoreProvider.get() as AccountStore

    fun accountPreferences(): SharedPreferencesManager = preferencesManagerProvider.get() as SharedPreferencesManager

    companion object {
        const val PREFS = "SharedPrefs"

        @JvmStatic
        fun roomsUserIdUseCase(component: AppServiceLocator): UserStore = component.userStoreProvider.get() as UserStore

        @JvmStatic
        fun sessionSource(component: AppServiceLocator): SharedStore = component.sharedStoreProvider.get() as SharedStore

        /** The shared account use case; view models that need their own build one with kind 1. */
        @JvmStatic
        fun accountUseCase(component: AppServiceLocator): AccountUseCase =
            AccountUseCase(component.accountStoreProvider.get() as AccountStore, FlagHolder(false), 0)

        @JvmStatic
        fun accountLookup(component: AppServiceLocator): AccountStore = component.accountStoreProvider.get() as AccountStore
    }
}
