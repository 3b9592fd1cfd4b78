package app.ui;

import com.branelor.core.ui.PermissionDialog;

import fl.Unit;

import ul.Function0;

public final class PermissionDialogAction implements Function0 {

    public final int kind;

    public final PermissionDialog dialog;

    public PermissionDialogAction(PermissionDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs N0 and any other kind runs O0; either way f0(false, false) follows and Unit
        // is returned.
        switch (kind) {
            case 0: {
                PermissionDialog permissionDialog = dialog;
                permissionDialog.N0.invoke();
                permissionDialog.f0(false, false);
                return Unit.INSTANCE;
            }
            default: {
                PermissionDialog permissionDialog = dialog;
                permissionDialog.O0.invoke();
                permissionDialog.f0(false, false);
                return Unit.INSTANCE;
            }
        }
    }
}
