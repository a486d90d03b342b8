package errors

/** An account failure: [type] is the code AuthRepository.mapError gives (1 collision, 2 invalid credentials, 3 weak password, 5 other). */
class AuthError(val type: Int, message: String?) : Exception(message)
