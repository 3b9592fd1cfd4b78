package app.ui;

import com.branelor.core.ui.PermissionDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PermissionDialogAction implements Function0 {

    public final int kind;

    public final PermissionDialog dialog;

    public PermissionDialogAction(PermissionDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs the allow callback and any other kind the deny one; either way the dialog is
        // dismissed and Unit is returned.
        switch (kind) {
            case 0: {
                PermissionDialog permissionDialog = dialog;
                permissionDialog.getOnAllowPressed().invoke();
                permissionDialog.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                PermissionDialog permissionDialog = dialog;
                permissionDialog.getOnDenyPressed().invoke();
                permissionDialog.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
