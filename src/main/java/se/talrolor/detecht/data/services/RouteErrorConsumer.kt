/*
 * Handles a failed route request by logging the throwable's message and string form, then
 * reporting failure to the callback as five nulls.
 */
package se.talrolor.detecht.data.services

import io.reactivex.rxjava3.functions.Consumer

import se.talrolor.detecht.data.model.Coordinate

import timber.log.Timber

class RouteErrorConsumer(private val callback: (List<Coordinate>?, List<Int>?, String?, Int?, Int?) -> Unit): Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.tag("newApiTest").d("error: ${e.localizedMessage}")
        Timber.tag("newApiTest").d("error: $e")
        callback(null, null, null, null, null)
    }
}
