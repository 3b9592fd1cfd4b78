package analytics

/** Names Amplitude as the analytics platform an event goes to. */
object AmplitudePlatform
