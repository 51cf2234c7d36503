// Stand-in for the route-engine client HttpBearerAuth: an OkHttp interceptor adding "Authorization: <Schema> <token>".
package app.detecht.routeengine.auth

import okhttp3.Interceptor
import okhttp3.Response

class HttpBearerAuth(private val schema: String = "", var bearerToken: String = "") : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null || bearerToken.isBlank()) return chain.proceed(request)
        val value = if (schema.isBlank()) bearerToken else "${schema.replaceFirstChar { it.uppercase() }} $bearerToken"
        return chain.proceed(request.newBuilder().addHeader("Authorization", value).build())
    }
}
