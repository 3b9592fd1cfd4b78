package jsonconverters

/**
 * The general JSON converter of Retrofit clients.
 */
typealias JsonConverterFactory = retrofit2.converter.gson.GsonConverterFactory
