package de.elmevia.app

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * The app's one OkHttp client. Classes that need other timeouts derive theirs with
 * Net.client.newBuilder(), so every request passes the backend setting below.
 *
 * Backend setting: when the system property "app.server" or the environment variable
 * "APP_SERVER" holds a base URL such as http://127.0.0.1:8765, each request is sent there instead
 * (scheme, host and port replaced, path and query kept). It is read per request; unset, the URLs
 * in the code stand.
 */
object Net {
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            val server = (System.getProperty("app.server") ?: System.getenv("APP_SERVER"))?.toHttpUrlOrNull()
            if (server == null) {
                chain.proceed(request)
            } else {
                val url = request.url.newBuilder()
                    .scheme(server.scheme)
                    .host(server.host)
                    .port(server.port)
                    .build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }
        .build()
}
