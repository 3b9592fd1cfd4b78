package com.launchdarkly.sdk.android

import dagger.internal.Preconditions

object D_2 {
    /**
     * Dagger's checkNotNullFromProvides: returns [value], and throws NullPointerException for null.
     */
    @JvmStatic
    fun <T> f(value: T): T = Preconditions.checkNotNullFromProvides(value)
}
