// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Play services measurement's log owner.
package app.measurementbase

import app.measurement.MeasurementLog

interface LogOwner {
    fun zzj(): MeasurementLog
}
