package app.coroutines

/**
 * The coroutine-context key and element that mark a held mutex; the same as the schools
 * repository's reentrant lock marker.
 */
typealias ReentrantMutexContextKey = locking.ReentrantMutexKey

typealias ReentrantMutexContextElement = locking.ReentrantMutexElement
