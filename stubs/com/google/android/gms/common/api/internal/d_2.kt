// Plain declaration of Google Play services' BaseImplementation.ApiMethodImpl under its shrunk
// name: an API call that runs against a client and ends with a Result.
package com.google.android.gms.common.api.internal

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.b_2
import com.google.android.gms.common.api.i_2
import com.google.android.gms.common.api.o_2

abstract class d_2(val api: i_2, val apiClient: o_2) {
    var result: Result? = null
        private set

    abstract fun doExecute(client: b_2)

    abstract fun createFailedResult(status: Status): Result

    open fun setResult(result: Any?) {
        setResult(result as Result)
    }

    fun setResult(result: Result) {
        this.result = result
    }
}
