// Plain declarations of the library request types that operation/AbstractHolder builds and handles.
package request

interface Request

interface RequestHandler {
    fun createOperation(optionalString: RequestInfo): Request
}

class RequestInfo

class Subject

class SubjectRequest(subject: Subject, kind: Int) : Request
