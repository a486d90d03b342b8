/*
 * Inside the suspending run, passes the fragment's v() value to androidx.lifecycle.W_2.k, together
 * with a new AddCrystalLifecycleBlock built from the fragment and a null second argument.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

@Suppress("UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS","UPPER_BOUND_VIOLATED_IN_TYPEALIAS_EXPANSION","PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "INVISIBLE_MEMBER","USELESS_ELVIS","SENSELESS_COMPARISON","PLATFORM_CLASS_MAPPED_TO_KOTLIN","INVISIBLE_MEMBER",
    "USELESS_ELVIS","SENSELESS_COMPARISON","UNCHECKED_CAST","SENSELESS_COMPARISON","INVISIBLE_REFERENCE","SAFE_CALL_WILL_CHANGE_NULLABILITY","CAST_NEVER_SUCCEEDS")
class AddCrystalSetupCoroutine(val fragment: AddCrystalFragment)
{
    suspend fun run()
    {
        androidx.lifecycle.W_2.k(fragment.v(), AddCrystalLifecycleBlock(fragment, null))
    }
}
