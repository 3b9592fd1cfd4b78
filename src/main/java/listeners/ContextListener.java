package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.branelor.imageeditor.Hilt_ImageEditorActivity;

/**
 * Runs a Hilt activity's injection step once its context is available. The image editor activity
 * registers it with kind 1; its generated component is only null-checked, as nothing is injected
 * into that activity.
 */
public final class ContextListener implements OnContextAvailableListener {
    public final Hilt_ImageEditorActivity activity;
    public final int kind;

    public ContextListener(Hilt_ImageEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Injection runs once per activity instance, even if the context becomes available again.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent().getClass();
        }
    }
}
