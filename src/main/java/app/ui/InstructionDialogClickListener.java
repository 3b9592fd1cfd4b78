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
        // Kind 0 runs O0 and any other kind runs P0; both then call f0(false, false) after the
        // callback.
        switch (kind) {
            case 0: {
                InstructionDialog instructionDialog = dialog;
                instructionDialog.O0.invoke();
                instructionDialog.f0(false, false);
                return;
            }
            default: {
                InstructionDialog instructionDialog = dialog;
                instructionDialog.P0.invoke();
                instructionDialog.f0(false, false);
                return;
            }
        }
    }
}
