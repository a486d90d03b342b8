package com.norlanor.norlanor.presentation.fragments

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.session.ResourceProvider
import app.sync4.UserFieldUpdater
import app.sync4.UserPropertySource
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.AccountTestUser
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType
import com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import r2.AuthUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditAccountScreenTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private val user = AccountTestUser()

    private fun signsInWith(password: String) = runBlocking {
        FirebaseAuth.getInstance().signOut()
        try {
            FirebaseAuth.getInstance().signInWithEmailAndPassword(user.email, password).await(); true
        } catch (e: Exception) {
            false
        }
    }

    @Test
    fun thePasswordChangesOnlyWithTheRightCurrentPassword() {
        ScreenHost.factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = EditAccountViewModel(
                UserPropertySource(user.store), ResourceProvider(user.repository, 3), ResourceProvider(user.repository, 6),
                UserFieldUpdater(user.store), UserPropertySource(user.store), AuthUseCase(user.repository, 6),
                extras.createSavedStateHandle(),
            ) as T
        }
        val navHost = NavHostFragment()
        val host = ScreenHost.show(navHost)
        val nav = navHost.navController
        nav.graph = nav.createGraph(startDestination = R.id.settingsFragment) {
            fragment<Fragment>(R.id.settingsFragment)
            fragment<EditAccountFragment>(R.id.editAccountFragment) {
                argument("type") { type = NavType.EnumType(EditAccountType::class.java) }
                action(R.id.action_editAccountFragment_to_accountFragment) {
                    navOptions { popUpTo(R.id.editAccountFragment) { inclusive = true } }
                }
            }
        }
        nav.navigate(R.id.editAccountFragment, bundleOf("type" to EditAccountType.PASSWORD))
        looper.idle()
        val first = host.findViewById<EditText>(R.id.email_input)
        assertEquals(user.email, first.text.toString())

        fun save(current: String) {
            first.setText(current)
            host.findViewById<EditText>(R.id.password_input).setText("secret2")
            host.findViewById<EditText>(R.id.new_password_input).setText("secret2")
            host.findViewById<Button>(R.id.save_button).performClick()
            repeat(10) { Thread.sleep(20); looper.idle() }
        }
        save("wrong-one")
        assertEquals(R.id.editAccountFragment, nav.currentDestination?.id)
        save("secret1")
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
        assertEquals(true, signsInWith("secret2"))
    }
}
