package network

/**
 * The Retrofit client that API services are created through.
 */
typealias RemoteClient = retrofit2.Retrofit
