// Plain declarations of ktor's Headers (m_2), HttpStatusCode (u_2) and HttpProtocolVersion (t) for app/network/response,
// and a request builder (z) whose headers builder (i) appends a name's values, for app/presentation/handlers/CallbackFunction2.
package j7

interface m_2

class u_2

class t

abstract class z {
    abstract val i: Headers

    abstract class Headers {
        abstract fun i(name: String, values: List<String>)
    }
}
