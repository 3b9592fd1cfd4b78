package flagstate

/** Two flags that a chat flow emits together. */
data class FlagState(val primary: Boolean, val secondary: Boolean)
