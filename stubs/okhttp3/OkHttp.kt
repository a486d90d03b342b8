// Plain declarations of OkHttp's client, builder and dispatcher (OkHttp is not served); only the members realm/transactions/CallbackAdapter calls;
// the request builder's addHeader for app/presentation/handlers/CallbackFunction2.
package okhttp3

import java.util.concurrent.TimeUnit

abstract class OkHttpClient {
    abstract fun newBuilder(): Builder

    abstract class Builder {
        abstract fun dispatcher(dispatcher: Dispatcher): Builder
        abstract fun connectTimeout(timeout: Long, unit: TimeUnit): Builder
        abstract fun readTimeout(timeout: Long, unit: TimeUnit): Builder
        abstract fun writeTimeout(timeout: Long, unit: TimeUnit): Builder
        abstract fun build(): OkHttpClient
    }
}

class Dispatcher

abstract class Request {
    abstract class Builder {
        abstract fun addHeader(name: String, value: String): Builder
    }
}
