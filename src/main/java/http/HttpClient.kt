package http

/**
 * The OkHttp client that Retrofit clients make their calls with.
 */
typealias HttpClient = okhttp3.OkHttpClient
