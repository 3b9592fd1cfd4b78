/*
 * Supplier for a Lazy. Kind 0 builds a MutableStateFlow seeded by the view model's createState,
 * and any other kind wraps getStateFlow in a read-only view.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Creates the lazily built state flow (kind 0) or its read-only view (any other kind).
 */
public final class LazyFlowFactory implements Function0 {

    public final int kind;

    public final BaseStateViewModel viewModel;

    public LazyFlowFactory(BaseStateViewModel baseStateViewModel, int kind) {
        this.kind = kind;
        this.viewModel = baseStateViewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return StateFlowKt.MutableStateFlow(this.viewModel.createState());
            default:
                // getStateFlow forces the kind 0 lazy first, so the read-only view always wraps
                // that same flow.
                return FlowKt.asStateFlow(this.viewModel.getStateFlow());
        }
    }
}
