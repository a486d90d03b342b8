// Plain declarations of OkHttp's client, builder and dispatcher (OkHttp is not served); only the members realm/transactions/CallbackAdapter calls.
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
