// Plain declaration of ktor's ResponseObserver response handler (a suspend function of the response).
package app.network.response

fun interface ResponseHandler {
    suspend fun onResponse(response: g7.b_2)
}
