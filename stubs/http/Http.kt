// Plain declarations of ktor's HTTP types under the names app/http/request uses: HeadersBuilder
// (HeaderBuilder: values, appendAll), URLBuilder (HeadersBuilder), HttpMethod, Url, Headers, HeadersImpl.
package http

class HeaderBuilder {
    var values: Any? = null
    fun appendAll(other: HeaderBuilder) {}
}

class HeadersBuilder

class HttpMethod {
    companion object {
        val Get = HttpMethod()
    }
}

class Url

interface Headers

class HeadersImpl : Headers
