package app.activityresult

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Contains the result provided by an Activity when it finishes.
 * @param resultCode Result code defined by the finishing Activity. Generally, either [Activity.RESULT_OK], [Activity.RESULT_CANCELED], or any custom values.
 * @param data [Intent] containing result data delivered by the finished Activity.
 */

class ActivityResult(
    val data: Intent?,
    val resultCode: Int,
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them: resultCode, then a 0/1 flag, then the
     * Intent only when the flag is 1.
     */
    constructor(parcel: Parcel) : this(
        resultCode = parcel.readInt(),
        data = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + when(resultCode) {
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> "$resultCode"
        } +
                ", data=$data" +
                '}'.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The flag tells the reader whether an Intent follows, because null cannot be written as
        // an Intent.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ActivityResult> {
        override fun createFromParcel(parcel: Parcel): ActivityResult {
            return ActivityResult(parcel)
        }

        override fun newArray(size: Int): Array<ActivityResult?> {
            return arrayOfNulls(size)
        }
    }
}
