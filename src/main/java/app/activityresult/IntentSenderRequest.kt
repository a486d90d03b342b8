/*
 * Carries an IntentSender with an optional fill-in Intent and two flag integers, and makes the
 * bundle Parcelable so it can be written to a Parcel and rebuilt from one.
 */
package app.activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 *  Wrapper for [IntentSender] that allows creating a request object for
 *  Activity Results by passing various combinations of [IntentSender], Intent
 *  and flag values.
 */

class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; the !! throws if no sender
     * object is read back.
     */
    constructor(parcel: Parcel) : this(
        intentSender = parcel.readParcelable(IntentSender::class.java.classLoader)!!,
        fillInIntent = parcel.readParcelable(Intent::class.java.classLoader),
        flagsMask = parcel.readInt(),
        flagsValues = parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor, and a null fillInIntent is still written
     * so the reader stays aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    /**
     * Android looks up this CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<IntentSenderRequest> {
        override fun createFromParcel(parcel: Parcel): IntentSenderRequest {
            return IntentSenderRequest(parcel)
        }

        override fun newArray(size: Int): Array<IntentSenderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
