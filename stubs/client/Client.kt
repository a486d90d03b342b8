// Plain declarations of ktor's OutgoingContent (the request body held by app/http/request/TimeoutSource)
// and HttpClient (app/notification/AnalyticsTracker names its logger after it).
package client

class ClientConfig

class HttpClient
