// Library members merged into RuntimeUtils that reference library internals absent from this source; no app code reaches them; kept out of the build (pom.xml build.pending)
package app.core.support

import android.content.Context
import androidx.media3.common.Format
import androidx.media3.extractor.text.SubtitleParser
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.gson.JsonObject
import com.google.gson.internal.ObjectConstructor
import java.io.File
import org.json.JSONException

/**
 * Implements twelve interfaces, most members as no-ops or fixed null, false or empty results. The
 * real work is in h, which turns an object into JSON text, and in a subtitle factory that accepts
 * no format. Both clock methods read System.currentTimeMillis, so they follow changes to the wall
 * clock.
 */
class RuntimeUtilsLibraryCopies : Ye.h_2, bi.e_2, ObjectConstructor<Any>, SubtitleParser.Factory, z0.a, ge.d_2, me.e_2,
    p.v_2, qi.a, se.b_2, ue.b_2, xe.a {
    override fun a(context: Context) {}
    override fun b(value: String) {}

    override fun c(menu: p.k_2, closing: Boolean) {}

    override fun getCueReplacementBehavior(format: Format): Int = 1
    override fun f(sdkCore: ce.e_2, context: Context) {}

    override fun g(file: File): File? = null

    @Throws(JSONException::class)
    override fun h(o: Any?): String {
        // Any argument that is not a Yd.h_2 throws ClassCastException here; id, name and email are
        // written only when non-null, so a = "7" with b and c null yields {"id":"7"} plus any
        // extra entries.
        val model = o as Yd.h_2
        val json = JsonObject()
        val id = model.a
        if (id != null) {
            json.addProperty("id", id)
        }
        val name = model.b
        if (name != null) {
            json.addProperty("name", name)
        }
        val email = model.c
        if (email != null) {
            json.addProperty("email", email)
        }
        // Extra properties are added unless their key is reserved
        for (entry in model.d.entries) {
            // Every key of d must be a String; any other key type throws here.
            val key = entry.key as String
            val value = entry.value
            if (key !in Yd.h_2.e) {
                json.add(key, we.b_2.g(value))
            }
        }
        // asJsonObject returns the same object, so this is its compact JSON text.
        return json.asJsonObject.toString()
    }

    override fun i(container: If.a): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    override fun j() {}

    override fun k(flag: Boolean): File? = null

    /**
     * Throws for every format, in line with supportsFormat returning false for all of them.
     */
    override fun create(format: Format): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }
    override fun n(): Long = System.currentTimeMillis()
    override fun o(): Long = System.currentTimeMillis()
    override fun p() {}
    override fun q(): File? = null
    override fun r(): String = ""
    override fun supportsFormat(format: Format): Boolean = false
    override fun t(menu: p.k_2): Boolean = false
}
