/*
 * Acts as the Hilt fragment component. MainComponent's fragmentComponentBuilder creates one on
 * each build, passing its AppServiceLocator and itself. One instance implements the injector and
 * entry-point interfaces of many feature screens, so Hilt fragment bases can cast the same object
 * to whichever interface they need. It keeps the locator, which also goes twice to the
 * FragmentComponentImpl base, along with the owning MainComponent. View model factories are not
 * built here: getHiltInternalFactoryFactory forwards to the MainComponent, which assembles a fresh
 * factory set from its key map on each call.
 */
package app.di;

import app.forms.details.ESignatureEmailValidationFragmentEntryPoint;
import app.forms.details.FormV2DetailsFragmentEntryPoint;

import D5.SuspendState3;

import P5.SuspendState0;
import P5.SuspendState15;

import T8.CombinedFeedFragmentEntryPoint;

import app.dining.viewmodel.DiningFragmentEntryPoint;

import generated.ComponentMarker;

import app.classinfo.AssignmentHost;

import events.EventsFragmentEntryPoint;

import scope.FullScope;

import forms.FormsFragmentEntryPoint;

/**
 * Hilt fragment bases get this object through FragmentComponentManager and cast it to their own
 * injector or entry-point interface. A fragment whose interface is missing from this list would
 * fail that cast with ClassCastException.
 */
public final class FullComponent extends di.FragmentComponentImpl implements D5.ModuleRegistry,
        D5.FragmentInjector,
        SuspendState3,
        D5.DialogInjector,
        P5.FragmentInjector,
        SuspendState0,
        P5.DialogInjector,
        SuspendState15,
        P5.SheetInjector,
        P5.PageInjector,
        shared.FragmentInjector,
        shared.DialogInjector,
        J6.FragmentInjector,
        J6.DialogInjector,
        J6.SheetInjector,
        J6.PageInjector,
        J6.ViewInjector,
        J6.ScreenInjector,
        M6.FragmentInjector,
        O6.FragmentInjector,
        S6.FragmentInjector,
        V6.FragmentInjector,
        Y6.FragmentInjector,
        L7.FragmentInjector,
        S7.FragmentInjector,
        S7.DialogInjector,
        S7.SheetInjector,
        V7.FragmentInjector,
        common.FragmentInjector,
        app.documents.nav.FragmentInjector,
        app.documents.nav.DialogInjector,
        app.documents.nav.SheetInjector,
        app.documents.nav.PageInjector,
        H8.FragmentInjector,
        CombinedFeedFragmentEntryPoint,
        DiningFragmentEntryPoint,
        classworkdi.ClassworkListFragmentComponent,
        classsectionmenudi.ChangeRoomsClassFragmentComponent,
        classinfo.ClassInfoFragmentComponent,
        EventsFragmentEntryPoint,
        FormsFragmentEntryPoint,
        ESignatureEmailValidationFragmentEntryPoint,
        FormV2DetailsFragmentEntryPoint,
        P9.FragmentInjector,
        Y9.FragmentInjector,
        livefeed.FragmentInjector,
        app.news.ui.FragmentInjector,
        app.news.ui.DialogInjector,
        Ga.FragmentInjector,
        Wa.FragmentInjector,
        Wa.DialogInjector,
        fb.FragmentInjector,
        app.notifications.settings.FragmentInjector,
        app.notifications.settings.DialogInjector,
        app.notifications.settings.SheetInjector,
        app.notifications.settings.PageInjector,
        app.notifications.settings.ViewInjector,
        app.notifications.settings.ScreenInjector,
        app.notifications.settings.PanelInjector,
        zb.FragmentInjector,
        base.FragmentInjector,
        Fb.FragmentInjector,
        core.FragmentInjector,
        support.FragmentInjector,
        support.DialogInjector,
        Mb.FragmentInjector,
        Mb.DialogInjector,
        Mb.SheetInjector,
        Qb.FragmentInjector,
        AssignmentHost,
        Sc.FragmentInjector,
        Vc.FragmentInjector,
        app.navigation.FragmentInjector,
        app.navigation.DialogInjector,
        app.navigation.SheetInjector,
        app.navigation.PageInjector,
        streams.StreamsFragmentComponent,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        FullScope,
        behavior.BehaviorFragmentComponent,
        behavior.BehaviorActivityLogFragmentComponent,
        behavior.StudentOverviewFragmentComponent,
        notes.StudentNotesFragmentComponent,
        threadinfodi.ThreadInfoFragmentComponent,
        athletics.AthleticsFragment_GeneratedInjector,
        messageinfodi.MessagesThreadDetailsFragmentComponent,
        ComponentMarker {
    // This is the same locator object the base class receives twice through super.
    public final AppServiceLocator module;
    // This field named appComponent holds the MainComponent, while the field module holds the
    // AppServiceLocator.
    public final MainComponent appComponent;

    // Parameter names cross over with the fields: appComponent is stored in module, and
    // mainComponent in the field appComponent. Pass the AppServiceLocator first and the MainComponent
    // second.
    public FullComponent(AppServiceLocator appComponent, MainComponent mainComponent) {
        // The documents screens' Hilt bases read the app component and the module from the base
        // class.
        super(appComponent, appComponent);
        this.module = appComponent;
        // The activity component is kept so that view model factory requests can be forwarded to
        // it.
        this.appComponent = mainComponent;
    }

    /** A fragment's view models come through its activity component's factories. */
    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is cached. Each call makes MainComponent run createConfig again, so two calls
        // return factories built from separate key maps and model builders.
        return appComponent.getHiltInternalFactoryFactory();
    }
}
