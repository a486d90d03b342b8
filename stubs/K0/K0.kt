// Plain declarations of androidx navigation-fragment's FragmentNavigator (j_2) and the view lifecycle observer it makes per back-stack entry (k_2), used by app/calendar/DispatchingLambda kind 16.
package K0

import androidx.navigation.NavBackStackEntry

abstract class j_2

class k_2(val navigator: j_2, val entry: NavBackStackEntry)
