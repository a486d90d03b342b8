/*
 * Packs five lists of filter selections into an Android Parcel and rebuilds them from one.
 * writeToParcel writes each list as an int count followed by each entry's name, in the fixed order
 * properties, chakras, zodiacs, planets, elements. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order and restores each entry with valueOf. The
 * no-argument constructor gives a filter with every list empty.
 */
package app.crystals

import android.os.Parcel
import android.os.Parcelable

data class FilterData(
    val properties: List<Intention>,
    val chakras: List<Chakra>,
    val zodiacs: List<CalendarEntry>,
    val planets: List<Planet>,
    val elements: List<Element>,
): Parcelable {

    /**
     * Reads must mirror writeToParcel block for block, since swapping two blocks would pass one
     * list's names to another type's valueOf. A null string fails the !! with a
     * NullPointerException, and a name with no match makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size -> 
            val list = mutableListOf<Intention>()
            repeat(size) { 
                list.add(Intention.valueOf(parcel.readString()!!))
            }
            list
        }, // properties
        parcel.readInt().let { size -> 
            val list = mutableListOf<Chakra>()
            repeat(size) { 
                list.add(Chakra.valueOf(parcel.readString()!!))
            }
            list
        }, // chakras
        parcel.readInt().let { size -> 
            val list = mutableListOf<CalendarEntry>()
            repeat(size) { 
                list.add(CalendarEntry.valueOf(parcel.readString()!!))
            }
            list
        }, // zodiacs
        parcel.readInt().let { size -> 
            val list = mutableListOf<Planet>()
            repeat(size) { 
                list.add(Planet.valueOf(parcel.readString()!!))
            }
            list
        }, // planets
        parcel.readInt().let { size -> 
            val list = mutableListOf<Element>()
            repeat(size) { 
                list.add(Element.valueOf(parcel.readString()!!))
            }
            list
        }  // elements
    )

    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A count of zero writes nothing more, so the reader's repeat(0) yields an empty list.
        parcel.writeInt(properties.size)
        properties.forEach { parcel.writeString(it.name) }
        
        parcel.writeInt(chakras.size)
        chakras.forEach { parcel.writeString(it.name) }
        
        parcel.writeInt(zodiacs.size)
        zodiacs.forEach { parcel.writeString(it.name) }
        
        parcel.writeInt(planets.size)
        planets.forEach { parcel.writeString(it.name) }
        
        parcel.writeInt(elements.size)
        elements.forEach { parcel.writeString(it.name) }
    }

    /**
     * Counts every selection across all five lists, so two chakras and one planet give 3.
     */
    fun totalSize(): Int {
        return properties.size + chakras.size + zodiacs.size + planets.size + elements.size
    }

    companion object CREATOR : Parcelable.Creator<FilterData> {
        override fun createFromParcel(parcel: Parcel): FilterData {
            return FilterData(parcel)
        }

        override fun newArray(size: Int): Array<FilterData?> {
            return arrayOfNulls(size)
        }
    }
}
