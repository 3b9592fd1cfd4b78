package analytics

/**
 * The app's analytics. The feed screens' view models hold it; they send no events of their own.
 */
interface Analytics
