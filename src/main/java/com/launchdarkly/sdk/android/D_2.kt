package com.launchdarkly.sdk.android

import dagger.internal.Preconditions

object D_2 {
    /**
     * Dagger's checkNotNullFromProvides: returns [value], and throws NullPointerException for null.
     */
    @JvmStatic
    fun <T> f(value: T): T = Preconditions.checkNotNullFromProvides(value)

    /**
     * Kotlin's ResultKt.throwOnFailure: rethrows the exception a resumed coroutine step carries.
     */
    @JvmStatic
    fun I(result: Any?) {
        // A failed step arrives as Result's failure box; wrapping it unchecked exposes its exception.
        Result.success(result).exceptionOrNull()?.let { throw it }
    }
}
