/*
 * Collects the fragment's view-model events and hands each one to an AddCrystalEventCollector
 * built from the fragment and the value 4. The suspending run stays suspended for as long as that
 * collection lasts.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

@Suppress("UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS","UPPER_BOUND_VIOLATED_IN_TYPEALIAS_EXPANSION","PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "INVISIBLE_MEMBER","USELESS_ELVIS","SENSELESS_COMPARISON","PLATFORM_CLASS_MAPPED_TO_KOTLIN","INVISIBLE_MEMBER",
    "USELESS_ELVIS","SENSELESS_COMPARISON","UNCHECKED_CAST","SENSELESS_COMPARISON","INVISIBLE_REFERENCE","SAFE_CALL_WILL_CHANGE_NULLABILITY","CAST_NEVER_SUCCEEDS")
class AddCrystalCollectCoroutine(val fragment: AddCrystalFragment)
{
    suspend fun run()
    {
        fragment.viewModel.events.collect(AddCrystalEventCollector(fragment, 4))
    }
}
