package se.talrolor.detecht.data.utils

/**
 * Allows grouping of callbacks and calling a final callback
 */
class DispatchGroup {
    private var runnable: (() -> Unit)? = null
    private var count = 0

    private fun notifyGroup(){
        // Runs on every leave that leaves count at zero or below, so extra leave calls fire the
        // callback again.
        if (count <= 0){
            runnable?.invoke()
        }
    }

    /**
     * Adds 1 to the count
     */
    fun enter(){
        synchronized(this){
            count++
        }
    }

    /**
     * Removes 1 from the count and possibly calls the callback that was added with notify()
     */
    fun leave(){
        synchronized(this){
            count--
            notifyGroup()
        }
    }

    /**
     * Sets the callback that is called by leave() once the count drops below 1
     */
    fun notify(r: () -> Unit) {
        // A callback set after the count already reached zero is not run until a later leave.
        runnable = r
    }
}
