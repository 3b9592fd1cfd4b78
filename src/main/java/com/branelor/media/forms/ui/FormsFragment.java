/*
 * Inflates the forms layout and hands its list to showForms, which fills it.
 */
package com.branelor.media.forms.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branelor.spartanburgsc.R;

/**
 * The district forms screen; Hilt_FormsFragment gives it its Hilt wiring.
 */
public class FormsFragment extends Hilt_FormsFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forms, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showForms is a Kotlin extension, so Java calls it statically with the fragment first;
        // the @JvmOverloads form leaves out the view model, which then comes from
        // ViewModelProvider on this fragment.
        FormsListKt.showForms(this, view.findViewById(R.id.rv_forms));
    }
}
