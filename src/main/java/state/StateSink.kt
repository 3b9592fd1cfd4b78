package state

/**
 * Where a publisher hands its results; [StateHolder] is the sink that keeps them.
 */
interface StateSink
