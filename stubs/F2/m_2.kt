// Plain declaration of the bottom-navigation reselect listener (shrunk F2.m_2) holding the activity (a) with its NavController, used by kind 0 of app/support/DispatchListener.
package F2

import androidx.navigation.NavController

abstract class m_2 {
    abstract val a: Host

    abstract class Host {
        abstract val navController: NavController
    }
}
