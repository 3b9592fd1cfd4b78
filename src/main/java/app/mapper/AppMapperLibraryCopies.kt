// Library members merged into AppMapper that reference library internals absent from this source; no app code reaches them; kept out of the build (pom.xml build.pending)
package app.mapper

import android.content.Context
import android.graphics.Typeface
import app.analytics.AnalyticsClient
import app.callbacks.Callback
import app.consent.ConsentManager
import app.fonts.FontLoader
import app.identifiers.IdentifierLookup
import app.identifiers.IdentifierUtils
import app.messages.Payload
import app.payload.PayloadProvider
import app.privacy.ConsentStatus
import app.registry.CallbackRegistry
import com.google.gson.internal.ObjectConstructor
import com.launchdarkly.sdk.android.y_2

/**
 * Every method here either passes its work on or returns a fixed answer. Payloads yield their
 * body, and both typeface loaders go through createTypeface. Consent always reads as GRANTED.
 * Registering callbacks, granting consent and reset do nothing. Identifier lookups go straight to
 * IdentifierUtils.
 */
class AppMapperLibraryCopies :
    StreamsViewModel,
    FontLoader,
    PayloadProvider,
    ObjectConstructor<Any>,
    CallbackRegistry,
    ConsentManager,
    IdentifierLookup {
    companion object {
        @JvmStatic
        fun createTypeface(name: String?, weight: FontWeight, flags: Int): Typeface {
            // The plain default comes back only when flag index 0 is set, the weight is NORMAL and
            // no name is given. Otherwise the base is the named family, or DEFAULT when the name
            // is null, at weight.weight. Flag index 1 sets the italic argument. For example, a
            // null name with a non-NORMAL weight builds DEFAULT at that weight.
            return if ((FontFlags.isSet(flags, 0) && weight == FontWeight.NORMAL && name.isNullOrEmpty())) {
                Typeface.DEFAULT
            } else Typeface.create(
                name?.let { Typeface.create(name, Typeface.NORMAL)
                } ?: Typeface.DEFAULT, weight.weight, FontFlags.isSet(flags, 1))
        }

    }

    override fun getPayload(payload: Payload): Any? {
        return  payload.body
    }

    /**
     * With no name, a NORMAL weight and flag index 0 set, the result is exactly Typeface.DEFAULT.
     */
    override fun loadTypeface(weight: FontWeight, flags: Int): Typeface {
        return createTypeface(null, weight, flags)
    }

    /**
     * The family is always sans-serif, whatever fontFamily holds.
     */
    override fun loadSansSerif(fontFamily: FontFamily, weight: FontWeight, flags: Int): Typeface{
        return createTypeface("sans-serif", weight, flags)
    }

    override fun registerCallback(callback: Callback) {
    }

    override fun unregisterCallback(callback: Callback) {
    }

    override fun reset() {
        // No reset needed for AppMapper
    }

    /**
     * grantConsent changes no state, so this status never changes either.
     */
    override fun getConsentStatus(): ConsentStatus {
        return ConsentStatus.GRANTED
    }

    override fun grantConsent() {
    }

    override fun lookupIdentifier(idName: String?, isApplication: Boolean, context: Context?): Int {
        return IdentifierUtils.lookup(idName, isApplication, context)
    }

    override fun lookupId(context: Context?, drawableId: String?): Int {
        return IdentifierUtils.lookupId(context, drawableId)
    }

    fun createAnalytics(clientId: String?): AnalyticsClient {
        val logger = y_2("LaunchDarklySdk")
        y_2.B.getAndSet(true)
        return logger
    }

}
