// Plain declarations of androidx.privacysandbox.ads' measurement requests and its SDK-extension
// request conversion (MeasurementCompat) under the names app/measurement/MeasurementClient uses.
package app.measurement

class DeletionRequest

class WebSourceRequest

class WebTriggerRequest

object MeasurementCompat {
    fun prepareDeletion() {}
    fun prepareWebSource() {}
    fun prepareWebTrigger() {}
}
