/*
 * Acts as the activity-level Hilt component. It holds the AppServiceLocator and ScopedComponent it
 * was constructed with, plus a memoized provider for MainHolder. For fragments it hands out a
 * builder whose build makes a FullComponent tied to this instance, and FullComponent sends its
 * view model factory requests back here. getHiltInternalFactoryFactory calls createConfig, which
 * puts view model keys mapped to TRUE into a map and builds a ModelBuilder over the locator and
 * scoped component. It then passes both to Hilt's InternalFactoryFactory.
 */
package app.di;

import builders.RefreshPolicy;

import collections.Checks;
import collections.FrozenMap;

import b8.HostInjector;

import factory.FactorySetup;
import factory.ModelBuilder;

import inject.KeyMap;
import inject.LazyValue;
import inject.Memoize;

import app.main.sections.FloatState;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class MainComponent implements FloatState, host.MainInjector, HostInjector, scope.MainScope, entry.MainEntry,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        generated.ComponentMarker {
    /**
     * This is needed because inside the anonymous FragmentComponentBuilder, this refers to the
     * builder. build therefore uses self to pass this MainComponent to FullComponent.
     */
    public final MainComponent self = this;
    public final AppServiceLocator module;
    public final ScopedComponent scoped;
    /**
     * Wraps ComponentProvider type 0, whose get creates a new MainHolder, and Memoize governs
     * whether repeated calls reuse it.
     */
    public final LazyValue holderProvider;

    public MainComponent(AppServiceLocator module, ScopedComponent scoped) {
        this.module = module;
        this.scoped = scoped;
        holderProvider = Memoize.wrap(new ComponentProvider(0));
    }

    /**
     * Builds a new config on every call. Nothing here caches the map, KeyMap or ModelBuilder, so
     * each call repeats all the puts below.
     */
    public final FactorySetup createConfig() {
        // 80 equals the number of put calls below. Change both together when keys are added or
        // removed.
        Checks.requireNonNegative(80, "expectedSize");
        RefreshPolicy builder = new RefreshPolicy(80);
        // Every key gets the same Boolean.TRUE value, so the map acts as a set of names. Some
        // names are short package.member forms and others are full view model class names.
        Boolean bool = Boolean.TRUE;
        builder.put("Mb.c", bool);
        builder.put("Vc.i", bool);
        builder.put("pb.p", bool);
        builder.put("H8.r", bool);
        builder.put("D5.b", bool);
        builder.put("D5.W", bool);
        builder.put("Mb.y", bool);
        builder.put("Wa.v", bool);
        builder.put("V6.E", bool);
        builder.put("kc.k", bool);
        builder.put("Y6.u", bool);
        builder.put("T8.v", bool);
        builder.put("pb.v", bool);
        builder.put("d9.B", bool);
        builder.put("w8.k", bool);
        builder.put("w8.x", bool);
        builder.put("w8.o0", bool);
        builder.put("C9.q", bool);
        builder.put("o9.u", bool);
        builder.put("C9.j0", bool);
        builder.put("P9.q", bool);
        builder.put("z9.p", bool);
        builder.put("Y9.x", bool);
        builder.put("b8.z", bool);
        builder.put("P5.s", bool);
        builder.put("ia.u", bool);
        builder.put("P5.h0", bool);
        builder.put("x5.d0", bool);
        builder.put("na.M", bool);
        builder.put("J6.B", bool);
        builder.put("pb.C", bool);
        builder.put("M6.x", bool);
        builder.put("O6.x", bool);
        builder.put("J6.s0", bool);
        builder.put("J6.M1", bool);
        builder.put("va.A", bool);
        builder.put("Fb.s", bool);
        builder.put("Ga.n", bool);
        builder.put("pb.d0", bool);
        builder.put("fb.H", bool);
        builder.put("J6.R2", bool);
        builder.put("V7.H", bool);
        builder.put("S7.x", bool);
        builder.put("V6.f0", bool);
        builder.put("V6.E0", bool);
        builder.put("pb.n0", bool);
        builder.put("Wa.L", bool);
        builder.put("pb.W0", bool);
        builder.put("v7.y", bool);
        builder.put("zb.A", bool);
        builder.put("Sc.D", bool);
        builder.put("Qb.l", bool);
        builder.put("fd.v", bool);
        builder.put("fd.V", bool);
        builder.put("P5.D0", bool);
        builder.put("S6.u", bool);
        builder.put("pb.j1", bool);
        builder.put("P5.e1", bool);
        builder.put("L7.o", bool);
        builder.put("app.main.sections.SplashViewModel", bool);
        builder.put("app.main.sections.SectionViewModel", bool);
        builder.put("app.util.LoginViewModel", bool);
        builder.put("app.util.LanguageViewModel", bool);
        builder.put("app.util.CountryPickerState", bool);
        builder.put("com.branelor.media.combined.feed.ui.CombinedFeedViewModel", bool);
        builder.put("app.news.ui.NewsViewModel", bool);
        builder.put("livefeed.LiveFeedViewModel", bool);
        builder.put("events.EventsViewModel", bool);
        builder.put("app.dining.viewmodel.DiningViewModel", bool);
        builder.put("com.branelor.media.settings.ui.SettingsViewModel", bool);
        builder.put("app.notifications.settings.NotificationsViewModel", bool);
        builder.put("app.documents.nav.DocumentsViewModel", bool);
        builder.put("app.forms.rooms.FormsViewModel", bool);
        builder.put("com.branelor.forms.ui.details.RoomsFormsDetailsViewModel", bool);
        builder.put("app.submit.adapters.ClassworkViewModel", bool);
        builder.put("app.classmenu.flow.ChangeRoomClassViewModel", bool);
        builder.put("app.classmenu.flow.ClassSectionMenuViewModel", bool);
        builder.put("app.classinfo.ClassInfoViewModel", bool);
        builder.put("app.chat.flows.MediaMenuViewModel", bool);
        builder.put("app.schools.menu.SchoolsMenuViewModel", bool);
        builder.put("com.branelor.submit.assignment.AssignmentViewModel", bool);
        builder.put("app.navigation.SubmissionHistoryViewModel", bool);
        builder.put("com.branelor.materials.documents.ui.DocumentDetailsViewModel", bool);
        builder.put("app.documents.nav.DocumentPreviewViewModel", bool);
        builder.put("app.notifications.settings.TimezoneListViewModel", bool);
        builder.put("app.notifications.settings.AnnouncementChannelsViewModel", bool);
        builder.put("app.notifications.settings.MessagesViewModel", bool);
        builder.put("app.chat.messages.ChatViewModel", bool);
        builder.put("app.behavior.ui.BehaviorViewModel", bool);
        builder.put("app.behavior.ui.ActivityLogViewModel", bool);
        builder.put("app.classmenu.reset.PbisNotesViewModel", bool);
        builder.put("streams.StreamsViewModel", bool);
        builder.put("chat.threadinfo.ChatThreadViewModel", bool);
        builder.put("listviews.ListViewModel", bool);
        builder.put("com.branelor.media.staff.ui.StaffViewModel", bool);
        builder.put("com.branelor.media.notifications.ui.NotificationsListViewModel", bool);
        builder.put("app.chat.messages.ParticipantClassSelectorViewModel", bool);
        builder.put("notificationcenter.ui.viewmodel.MessagesViewModel", bool);
        builder.put("app.forms.details.FormV2ViewModel", bool);
        // The finished map is wrapped in a KeyMap, which FactorySetup exposes as keySet for
        // getHiltInternalFactoryFactory to read.
        FrozenMap mapBuilder = builder.build();
        KeyMap keyMap = new KeyMap(0, mapBuilder);
        ScopedComponent scopedComponent = this.scoped;
        AppServiceLocator appComponent = this.module;
        // ModelBuilder gets the same locator and scoped component that this activity component
        // holds, so view models created through it draw on the same dependencies.
        ModelBuilder modelBuilder = new ModelBuilder(appComponent, scopedComponent);
        return new FactorySetup(keyMap, modelBuilder);
    }

    /**
     * The fragment component that Hilt's fragment bases (Hilt_CombinedFeedFragment) ask this
     * activity component for: a FullComponent under this one.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call creates a new anonymous builder, and the builder holds no state of its own.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build makes a new FullComponent, with module and self taken from this
                // MainComponent in the order its constructor expects.
                return new FullComponent(module, self);
            }
        };
    }

    /** The view model factories of Hilt's bases, from createConfig's keys and builder. */
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // FullComponent calls this for every fragment's view models, and because createConfig runs
        // again each time, every call rebuilds the key map.
        FactorySetup setup = createConfig();
        // Hilt's factory uses keySet to decide which view model classes it creates through
        // viewModelComponentBuilder, and leaves the others to the default factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(setup.keySet, setup.viewModelComponentBuilder);
    }
}
