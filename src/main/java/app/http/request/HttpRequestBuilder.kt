/*
 * Holds the mutable parts of an outgoing request: method, headers, URL builder, body, job and
 * attributes. copyFrom overwrites the method, body and job from another builder. It appends that
 * builder's headers, copies its URL through NativeInterop and merges its attributes into this one.
 */
package app.http.request

import content.EmptyBody
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import http.HeaderBuilder
import http.HeadersBuilder
import http.HttpMethod
import interop.NativeInterop
import types.AttributeValue
import util.AttributeKey
import util.AttributeMap

class HttpRequestBuilder {
    val headers: HeaderBuilder = HeaderBuilder()
    var method: HttpMethod = HttpMethod.Get
    val url: HeadersBuilder = HeadersBuilder()
    var body: Any = EmptyBody
    var executionContext: Job = SupervisorJob()
    val attributes: AttributeMap = AttributeMap()

    /**
     * A null value removes the ConfigKeys.Key entry from the underlying map, and any other value
     * replaces it. Copying a source that lacks this key therefore clears the entry here.
     */
    fun setAttribute(value: AttributeValue?) {
        if (value != null) {
            attributes.put(ConfigKeys.Key, value)
        } else {
            attributes.map().remove(ConfigKeys.Key)
        }
    }

    /**
     * Attributes are merged key by key, so entries already present that the source lacks survive,
     * except ConfigKeys.Key. Headers are added to the existing ones, not substituted.
     */
    fun copyFrom(builder: HttpRequestBuilder) {
        executionContext = builder.executionContext
        method = builder.method
        body = builder.body
        val builderAttributes = builder.attributes
        val attributeValue = builderAttributes.get(ConfigKeys.Key)
        setAttribute(attributeValue as AttributeValue?)
        val sourceHeaders = builder.headers
        val url = headers
        url.appendAll(sourceHeaders)
        // Reassigns the list through its setter.
        val binder = url.values
        url.values = binder
        NativeInterop.copyInto(this.url, builder.url)
        val sourceAttributes = builderAttributes
        val targetAttributes = attributes
        // Copying the keys to a list first means the puts below do not iterate over the live key
        // set.
        val keys = sourceAttributes.map().keys.toList()
        val keyIterator = keys.iterator()

        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            targetAttributes.put(key as AttributeKey<Any?>, sourceAttributes.getValue(key))
        }
    }
}
