/*
 * Carries a read-only view of a request's URL, method, headers, client config, job and attributes.
 * It also exposes the keys and default entry of the capability map stored under
 * PluginKeys.Capability.
 */
package app.http.request

import client.ClientConfig
import kotlinx.coroutines.Job
import engine.PluginKeys
import http.Headers
import http.HeadersImpl
import http.HttpMethod
import http.Url
import plugins.Capabilities
import util.AttributeMap

class TimeoutSource(val url: Url, val method: HttpMethod, headers: HeadersImpl, val clientConfig: ClientConfig, val executionContext: Job, val attributes: AttributeMap) {
    val headers: Headers = headers
    val capabilityKeys: Set<Any?>

    init {
        // The keys are read once at construction, and a missing map yields an empty set.
        capabilityKeys = (attributes.get(PluginKeys.Capability) as Map<Any?, Any?>?)?.keys ?: emptySet()
    }

    fun getCapability(): Any? {
        val capabilities = Capabilities.Default
        val capabilityMap = attributes.get(PluginKeys.Capability) as Map<Any?, Any?>?
        return capabilityMap?.get(capabilities)
    }

    override fun toString(): String {
        return "HttpRequestData(url=" + this.url.toString() + ", method=" + this.method.toString() + ')'
    }
}
