package com.google.android.gms.internal.measurement

import retrofit2.Retrofit

object L_2 {
    /**
     * retrofit.create(service). [name] and [expression] only name the client and the call.
     */
    @JvmStatic
    fun <T> j(retrofit: Retrofit, name: String, service: Class<T>, expression: String): T = retrofit.create(service)
}
