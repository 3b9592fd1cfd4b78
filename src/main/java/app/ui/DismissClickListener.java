/*
 * Dialog button listener that runs its onDismiss callback and then dismisses the dialog. Kind 0
 * and every other kind take identical steps, and the button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Function0 onDismiss;

    public DismissClickListener(Function0 onDismiss, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                // The callback runs before dismiss, while the dialog is still showing.
                onDismiss.invoke();
                dialogInterface.dismiss();
                return;
            }
            default: {
                onDismiss.invoke();
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
