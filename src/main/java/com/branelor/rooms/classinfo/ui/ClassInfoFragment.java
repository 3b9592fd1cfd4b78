package com.branelor.rooms.classinfo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;

import app.actions.LambdaSwitchAction;
import app.classinfo.ClassInfoStartKt;
import app.classinfo.ClassInfoViewModel;
import app.classinfo.TeacherListAdapter;
import com.branelor.spartanburgsc.databinding.FragmentClassInfoBinding;
import navigation.HeaderViewModel;

/**
 * The class info screen; Hilt_ClassInfoFragment gives it its Hilt wiring.
 */
public class ClassInfoFragment extends Hilt_ClassInfoFragment {
    /** The view while it exists; null before onCreateView and after onDestroyView. */
    @Nullable
    public FragmentClassInfoBinding binding;

    /** Whether the class info is shown in a language other than English. */
    public boolean isTranslated;

    /** Lists the class's teachers. */
    @SuppressWarnings("unchecked")
    public final TeacherListAdapter adapter =
            new TeacherListAdapter((DiffUtil.ItemCallback) TeacherListAdapter.Companion.getTeacherDiffCallback());

    private ClassInfoViewModel viewModel;

    public ClassInfoViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ClassInfoViewModel.class);
        }
        return viewModel;
    }

    /** The activity's header state, shared with the other rooms screens. */
    public HeaderViewModel getNavigationViewModel() {
        return new ViewModelProvider(requireActivity()).get(HeaderViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentClassInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.getRvTeachers().setAdapter(adapter);
        ClassInfoStartKt.startClassInfoCollectors(this);
    }

    /** The screen shows the top header while it is in front (LambdaSwitchAction kind 11). */
    @Override
    public void onResume() {
        super.onResume();
        new LambdaSwitchAction(11, this).invoke();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
