// Plain declaration of ktor's HttpClientCall (shrunk W6.c_2: f() its response) for app/network/response.
package W6

class c_2 {
    fun f(): g7.b_2 = throw UnsupportedOperationException("ktor internals are not part of this build")
}
