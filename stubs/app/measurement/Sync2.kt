// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Play services measurement's consent state, event logger and interceptor, log channels and upload callback.
package app.measurement

import android.os.Bundle
import app.measurementbase.LogOwner
import java.io.IOException

enum class ConsentState { UNINITIALIZED }

object ConsentCodes {
    @JvmStatic fun fromCode(code: Char): ConsentState = throw UnsupportedOperationException("stand-in")
}

interface EventInterceptor {
    fun onEvent(origin: String?, name: String?, params: Bundle?)
}

interface EventLogger {
    fun logEvent(origin: String, name: String, params: Bundle?, notify: Boolean, checkOrigin: Boolean, timestamp: Long)
}

interface LogChannel {
    fun log(message: String?)
    fun log(message: String?, arg1: Any?)
    fun log(message: String?, arg1: Any?, arg2: Any?)
    fun log(message: String?, arg1: Any?, arg2: Any?, arg3: Any?)
}

class MeasurementLog(
    val traceLog: LogChannel,
    val errorLog: LogChannel,
    val serviceErrorLog: LogChannel,
    val internalErrorLog: LogChannel,
    val warningLog: LogChannel,
    val serviceWarningLog: LogChannel,
    val internalWarningLog: LogChannel,
    val infoLog: LogChannel,
    val detailLog: LogChannel,
)

abstract class MeasurementService : LogOwner

interface UploadCallback {
    fun onUploadResult(str: String?, data1: Int, data2: IOException?, callback: ByteArray?, obj: Map<String, List<String>>?)
}

interface UploadHandler {
    fun onResult(str: String?, data1: Int, data2: IOException?, callback: ByteArray?, obj: Map<String, List<String>>?)
}
