package app.presentation.handlers

import androidx.fragment.app.Fragment

class FragmentProviderLambda(val index: Int, val fragment: Fragment) : () -> Any? {

     // Supplies the fragment itself or the view model producers of its activity
     override fun invoke():Any  {
        return when (index) {
            // Indices 0, 1 and 8 to 20 return the fragment itself, as does any index not listed.
            0, 1, in 8..20 -> fragment
            // Pairs 2/5, 3/6 and 4/7 give the activity's store, extras and factory, so view models
            // are shared with the activity.
            2, 5 -> fragment.requireActivity().viewModelStore
            3, 6 -> fragment.requireActivity().defaultViewModelCreationExtras
            4, 7 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }

}
