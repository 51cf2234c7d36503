/*
 * Holds the details of an activity in which a route was commented on. It always carries the route
 * id and may carry the comment text and comment id. Equality, hashing and string output are
 * written out over these same three fields.
 */
package se.talrolor.detecht.data.model

data class RouteCommentedDetails(
    val routeId: String,
    val comment: String?,
    val commentId: String?,
): ActivityDetailsModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteCommentedDetails) return false

        if (routeId != other.routeId) return false
        if (comment != other.comment) return false
        if (commentId != other.commentId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = routeId.hashCode()
        // A null comment or comment id adds 0 to the hash, so two instances with both fields null
        // still match.
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (commentId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RouteCommentedDetails(routeId=$routeId, comment=$comment, commentId=$commentId)"
    }
}
