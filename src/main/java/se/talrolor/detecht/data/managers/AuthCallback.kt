/*
 * Reports sign-in progress, failure and success; isNewUser is nullable, and success also names the
 * provider used.
 */
package se.talrolor.detecht.data.managers

import se.talrolor.detecht.data.Analytics.AuthProvider

interface AuthCallback {
    fun onLoading(loading: Boolean)
    fun onError(exception: Exception?)
    fun onSuccess(isNewUser: Boolean?, provider: AuthProvider)
}
