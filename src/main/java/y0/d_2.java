package y0;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's FragmentGetContextFix flag read under its obfuscated name.
 */
public final class d_2 {
    private d_2() {
    }

    public static boolean c0(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
