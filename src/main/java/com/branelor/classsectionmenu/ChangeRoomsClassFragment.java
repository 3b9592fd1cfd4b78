package com.branelor.classsectionmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelLazy;
import app.classmenu.flow.ChangeRoomClassViewModel;
import app.classmenu.flow.ChangeRoomsComposeContent;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function2;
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

    /** The screen is composed: the class list in the app theme (ChangeRoomsComposeContent). */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ComposeView view = new ComposeView(requireContext());
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1207337521, true, new ChangeRoomsComposeContent(view, this, 1)));
        return view;
    }
}
