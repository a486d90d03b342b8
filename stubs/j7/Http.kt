// Plain declarations of ktor's Headers (m_2), HttpStatusCode (u_2) and HttpProtocolVersion (t) for app/network/response.
package j7

interface m_2

class u_2

class t
