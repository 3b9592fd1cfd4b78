package Ff;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt's precondition check by the name its callers use: throws IllegalStateException with the
 * message when the expression is false.
 */
public final class e0_2 {
    private e0_2() {
    }

    public static void l(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
