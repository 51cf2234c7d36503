/*
 * Tracks which profile-completion steps are done, keyed by step name.
 */
package se.talrolor.detecht.data.model

data class PrivateProps(
  var profileCompletionProgress: Map<String, Boolean>? = null,
) {

  /**
   * Copies into a new map, treating null as empty, and replaces the stored map.
   */
  fun setComplete(value: String) {
    val temp = profileCompletionProgress.orEmpty().toMutableMap()
    temp[value] = true
    profileCompletionProgress = temp
  }

}
