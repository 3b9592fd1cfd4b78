/*
 * Animation callback that restarts the given animatable each time its animation ends.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class ImageViewTarget extends Animatable2Compat.AnimationCallback {

    public final ImageView imageView;

    /**
     * The animatable that is restarted. Its start runs from the runnable posted to the ImageView's
     * message queue.
     */
    public final Animatable2Compat callback;

    public ImageViewTarget(ImageView imageView, Animatable2Compat callback) {
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // The animation starts again once the view is free, so it loops.
        imageView.post(callback::start);
    }
}
