package y0;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's FragmentGetContextFix flag read by the name its callers use.
 */
public final class d_2 {
    private d_2() {
    }

    public static boolean c0(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
