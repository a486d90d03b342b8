// Plain declarations of the reply types of play-services-auth-base's service callback.
package authcallback

class CallbackData

class CallbackResponse

class CallbackResult
