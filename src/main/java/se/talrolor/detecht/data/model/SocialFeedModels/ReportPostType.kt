/*
 * Report categories, each carrying the string stored in reports and event parameters.
 */
package se.talrolor.detecht.data.model.SocialFeedModels

enum class ReportPostType(val type: String){
    INAPPROPRIATE("Inappropriate"),
    HARASSMENT("Harassment"),
    SPAM("Spam"),
    OTHER("Other"),
}
