/*
 * A process-wide flag that other code can poll to learn whether the app is visible.
 */
package se.talrolor.detecht.data.managers

/**
 * Whether the app has a started activity; AppLifecycleObserver sets it on start and stop.
 */
object ForegroundManager {
    /**
     * Volatile, so a read from another thread sees the latest value set from the lifecycle
     * callbacks on the main thread.
     */
    @Volatile
    private var inForeground = false

    fun isInForeground(): Boolean = inForeground

    fun setInForeground(inForeground: Boolean) {
        this.inForeground = inForeground
    }
}
