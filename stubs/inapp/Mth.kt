// Plain declarations of Firebase In-App Messaging's display controller state (message, callbacks), used by app/util/MultiTypeHolder.
package inapp

class MessageMetadata(@JvmField val campaignId: String?)

class InAppMessage(@JvmField val metadata: MessageMetadata)

class DisplayState(@JvmField val message: InAppMessage?, @JvmField val callbacks: Any?)

class DisplayController(@JvmField val state: DisplayState)
