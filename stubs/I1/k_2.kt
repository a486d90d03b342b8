// Plain declaration of the holder of the Context (b) that the review branch of app/support/DispatchListener builds the review client from.
package I1

import android.content.Context

open class k_2(open val b: Context)
