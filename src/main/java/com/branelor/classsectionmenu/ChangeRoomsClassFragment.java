package com.branelor.classsectionmenu;

import androidx.lifecycle.ViewModelLazy;
import app.classmenu.flow.ChangeRoomClassViewModel;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

/**
 * The change-class screen of the rooms menu; Hilt_ChangeRoomsClassFragment gives it its Hilt
 * wiring.
 */
public class ChangeRoomsClassFragment extends Hilt_ChangeRoomsClassFragment {
    /** The screen's view model, made by the fragment's default factory on first read. */
    public final Lazy<ChangeRoomClassViewModel> events = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(ChangeRoomClassViewModel.class),
            () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory(),
            () -> getDefaultViewModelCreationExtras());
}
