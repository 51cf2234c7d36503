/*
 * Adds an orderBy clause to a Firestore query. By default routes are sorted by start timestamp,
 * newest first.
 */
package se.talrolor.detecht.data.local

import com.google.firebase.firestore.Query

import se.talrolor.detecht.data.model.RouteField

data class RouteQueryOrder(
    val orderBy: RouteField = RouteField.START_TIMESTAMP,
    val orderDirection: Query.Direction = Query.Direction.DESCENDING
) {
    fun getQuery(initialQuery: Query): Query {
        return initialQuery.orderBy(
            orderBy.fieldName,
            orderDirection
        )
    }
}
