/*
 * A runtime exception that carries the affected Fragment alongside an optional message.
 */
package app.fragment

import androidx.fragment.app.Fragment

class FragmentException(val fragment : Fragment, message : String?) : RuntimeException(message)
