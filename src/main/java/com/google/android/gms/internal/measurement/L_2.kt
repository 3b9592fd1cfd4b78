package com.google.android.gms.internal.measurement

import retrofit2.Retrofit

object L_2 {
    /**
     * retrofit.create(service). [name] and [expression] only name the client and the call.
     */
    @JvmStatic
    fun <T> j(retrofit: Retrofit, name: String, service: Class<T>, expression: String): T = retrofit.create(service)

    /**
     * Whether [value] is true; null counts as false.
     */
    @JvmStatic
    fun x(value: Boolean?): Boolean = value == true

    /**
     * Whether [value] is above zero; null counts as zero.
     */
    @JvmStatic
    fun x(value: Int?): Boolean = value != null && value > 0

    /**
     * The three texts joined in order.
     */
    @JvmStatic
    fun l(first: String, second: String, third: String): String = first + second + third

    /**
     * The two texts joined in order.
     */
    @JvmStatic
    fun k(first: String, second: String): String = first + second
}
