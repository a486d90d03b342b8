package com.norlanor.norlanor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/** Test fragment factory: a screen whose fragment is not in the build opens as an empty fragment. */
class AbsentScreens : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = try {
        super.instantiate(classLoader, className)
    } catch (e: Fragment.InstantiationException) {
        Fragment()
    }
}
