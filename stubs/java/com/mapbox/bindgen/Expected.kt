// Stand-in for Mapbox bindgen Expected and ExpectedFactory: holds either an error or a value.
package com.mapbox.bindgen

class Expected<E, V> internal constructor(val error: E?, val value: V?) {
    fun onError(action: (E) -> Unit) = apply { error?.let(action) }
    @Suppress("UNCHECKED_CAST")
    fun onValue(action: (V) -> Unit) = apply { if (error == null) action(value as V) }
}

object ExpectedFactory {
    fun <E, V> createError(error: E): Expected<E, V> = Expected(error, null)
    fun <E, V> createValue(value: V): Expected<E, V> = Expected(null, value)
}
