package app.classes.selection

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the class and ward that rooms requests are made for (class_id, ward_id) to each rooms
 * request that doesn't name them itself; null when none is selected.
 */
class RoomsRequestInterceptor : Interceptor {

    @Volatile
    var classId: String? = null

    @Volatile
    var wardId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.newBuilder()
        val given = chain.request().url.queryParameterNames
        classId?.takeIf { "class_id" !in given }?.let { url.addQueryParameter("class_id", it) }
        wardId?.takeIf { "ward_id" !in given }?.let { url.addQueryParameter("ward_id", it) }
        return chain.proceed(chain.request().newBuilder().url(url.build()).build())
    }
}
