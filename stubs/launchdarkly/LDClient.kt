/*
 * Stand-in for the LaunchDarkly Android SDK's client (see LaunchDarkly.kt beside this file): it
 * keeps the context it was last identified with and reaches no server.
 */
package com.launchdarkly.sdk.android

import com.launchdarkly.sdk.LDContext
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class LDClient {
    @Volatile
    var context: LDContext? = null
        private set

    /** Switches to [context]; the returned future is already done. */
    fun identify(context: LDContext): Future<Void?> {
        this.context = context
        return CompletableFuture.completedFuture(null)
    }
}
