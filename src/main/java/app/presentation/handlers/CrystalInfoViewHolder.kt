/*
 * Holds the views of one crystal info item: a title, two images and seven detail texts. All are
 * looked up once in init and then reused.
 */
package app.presentation.handlers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kizitonwose.calendar.view.ViewContainer
import com.norlanor.norlanor.R

class CrystalInfoViewHolder(view: View) :
    ViewContainer(view) {

    val titleView : TextView
    val imageView: ImageView
    val secondaryImageView: ImageView
    val detailTextOne: TextView
    val detailTextTwo: TextView
    val detailTextThree: TextView
    val detailTextFour: TextView
    val detailTextFive: TextView
    val detailTextSix: TextView
    val detailTextSeven: TextView

    init {
        // Each cast throws if its id is missing from the layout or names a view of another type,
        // so the layout must provide all ten views with these types.
        titleView = view.findViewById(R.id.titleText) as TextView
        imageView = view.findViewById(R.id.imageView) as ImageView
        secondaryImageView = view.findViewById(R.id.secondaryImageView) as ImageView
        detailTextOne = view.findViewById(R.id.detailText1) as TextView
        detailTextTwo = view.findViewById(R.id.detailText2) as TextView
        detailTextThree = view.findViewById(R.id.detailText3) as TextView
        detailTextFour = view.findViewById(R.id.detailText4) as TextView
        detailTextFive = view.findViewById(R.id.detailText5) as TextView
        detailTextSix = view.findViewById(R.id.detailText6) as TextView
        detailTextSeven = view.findViewById(R.id.detailText7) as TextView
    }

}
