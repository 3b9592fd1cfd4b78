/*
 * Hosts the paged classwork list. onCreateView inflates the binding, onViewCreated hands the
 * fragment to startClassworkCollectors, onResume runs LambdaSwitchAction, and onDestroyView drops
 * the binding. ClassworkViewModel is scoped to this fragment and built on demand by getViewModel.
 * HeaderViewModel's store, factory and extras come from ActivityOwnerProvider. The adapter is made
 * once with the fragment and survives view recreations.
 */
package com.branelor.classwork.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import app.actions.LambdaSwitchAction;
import app.submit.adapters.ActivityOwnerProvider;
import app.submit.adapters.ClassworkAdapter;
import app.submit.adapters.ClassworkHost;
import app.submit.adapters.ClassworkStartKt;
import app.submit.adapters.ClassworkViewModel;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import navigation.HeaderViewModel;
import databinding.FragmentClassworkListBinding;

/**
 * The classwork list screen; Hilt_ClassworkListFragment gives it its Hilt wiring.
 */
public class ClassworkListFragment extends Hilt_ClassworkListFragment {
    /** The view while it exists; null before onCreateView and after onDestroyView. */
    @Nullable
    public FragmentClassworkListBinding binding;

    /** The pages of assignments. */
    public final ClassworkAdapter adapter = new ClassworkAdapter(new ClassworkHost(this));

    /**
     * Null until getViewModel first runs; other code should read it through that method.
     */
    private ClassworkViewModel viewModel;

    /** The activity's navigation state, shared by its screens. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private final Lazy<HeaderViewModel> navigationViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            JvmClassMappingKt.getKotlinClass(HeaderViewModel.class),
            (Function0) new ActivityOwnerProvider(this, 0),
            (Function0) new ActivityOwnerProvider(this, 1),
            (Function0) new ActivityOwnerProvider(this, 2));

    /**
     * Creates the view model on the first call and caches it. ViewModelProvider(this) uses the
     * fragment's own store, so it throws if the fragment is not attached.
     */
    public ClassworkViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ClassworkViewModel.class);
        }
        return viewModel;
    }

    /**
     * The first call creates or fetches the view model through the three ActivityOwnerProvider
     * lambdas; later calls return that same instance.
     */
    public HeaderViewModel getNavigationViewModel() {
        return navigationViewModel.getValue();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentClassworkListBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is already set here, since onCreateView has returned.
        ClassworkStartKt.startClassworkCollectors(this);
    }

    /** The screen shows the top header while it is in front (LambdaSwitchAction kind 5). */
    @Override
    public void onResume() {
        super.onResume();
        new LambdaSwitchAction(5, this).invoke();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the old views be released while the fragment stays on the back
        // stack. Any later read of binding gets null until the next onCreateView.
        binding = null;
    }
}
