/*
 * Click listener for an InstructionDialog's buttons. The kind fixed at construction chooses which
 * of the dialog's callbacks runs, and the clicked view is ignored.
 */
package app.ui;

import android.view.View;

import com.branelor.core.ui.InstructionDialog;

public final class InstructionDialogClickListener implements View.OnClickListener {

    public final int kind;

    public final InstructionDialog dialog;

    public InstructionDialogClickListener(InstructionDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 runs the action callback and any other kind the cancel callback; both then dismiss.
        switch (kind) {
            case 0: {
                InstructionDialog instructionDialog = dialog;
                // The callback is fetched at click time, so one set on the dialog after this
                // listener was built is the one that runs.
                instructionDialog.getOnActionPressed().invoke();
                // The callback runs before dismiss, while the dialog is still showing.
                instructionDialog.dismiss();
                return;
            }
            default: {
                InstructionDialog instructionDialog = dialog;
                instructionDialog.getOnCancelPressed().invoke();
                instructionDialog.dismiss();
                return;
            }
        }
    }
}
