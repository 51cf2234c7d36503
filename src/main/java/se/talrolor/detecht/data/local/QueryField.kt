/*
 * Describes one Firestore filter condition and applies it to a query passed in. Each getQuery call
 * returns a new query, so several conditions are combined by passing each result into the next
 * call.
 */
package se.talrolor.detecht.data.local

import com.google.firebase.firestore.Query

data class QueryField(
    val fieldName: String,
    val value: Any,
    val queryType: QUERY_TYPE
) {
    fun getQuery(initialQuery: Query): Query {
        return when (queryType) {
            QUERY_TYPE.EQUAL -> initialQuery.whereEqualTo(fieldName, value)
            // GREATER and LESS are inclusive bounds, not strict ones.
            QUERY_TYPE.GREATER -> initialQuery.whereGreaterThanOrEqualTo(fieldName, value)
            QUERY_TYPE.LESS -> initialQuery.whereLessThanOrEqualTo(fieldName, value)
            QUERY_TYPE.IN_ARRAY -> initialQuery.whereArrayContains(fieldName, value)
            QUERY_TYPE.IN_ARRAY_ANY -> {
                // A single non-list value is wrapped in a one-element list, because
                // whereArrayContainsAny takes a list.
                val listValue: List<Any> = if (value is List<*>) value as List<Any> else listOf(value)
                initialQuery.whereArrayContainsAny(fieldName, listValue)
            }
        }
    }
}
