package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import h2.Z_2;

public final class ImageViewTarget extends T3.c_2 {

    public final ImageView imageView;

    public final T3.g_2 callback;

    public ImageViewTarget(ImageView imageView, T3.g_2 callback) {
        this.imageView = imageView;
        this.callback = callback;
    }

    /**
     * The drawable argument is not used; only the callback is scheduled, through post on the image
     * view.
     */
    @Override
    public final void a(Drawable drawable) {
        Z_2 r = new Z_2(12, callback);
        imageView.post(r);
    }
}
