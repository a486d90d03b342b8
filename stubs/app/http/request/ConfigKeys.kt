// Plain declaration of ktor's body-type attribute key under the name app/http/request uses.
package app.http.request

import types.AttributeValue
import util.AttributeKey

object ConfigKeys {
    val Key = AttributeKey<AttributeValue>("BodyTypeAttributeKey")
}
