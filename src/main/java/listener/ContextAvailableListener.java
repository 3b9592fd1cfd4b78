package listener;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.branelor.core.ui.video.Hilt_VideoPlayerActivity;

/**
 * Runs the video player activity's injection step once its context is available (kind 0); its
 * generated component is only null-checked, as nothing is injected into that activity.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_VideoPlayerActivity activity;
    public final int kind;

    public ContextAvailableListener(Hilt_VideoPlayerActivity activity, int kind) {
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
