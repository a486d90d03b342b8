/*
 * Checks the hand-built singleton graph. The realm manager provider caches one instance, and the
 * sync client is that manager's event bus. buildJobRunner yields an AuthUseCases of kind 2 wired
 * to the cached auth repository, whose session points back at the same manager.
 */
package app.di.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepository
import app.realm.RealmManager
import auth.AuthUseCases
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingletonComponentImplTest {
    @Test
    fun cachesSingletonsAndBuildsTheLogoutUseCase() {
        // Every provider below is read from this one component, so the sameness checks compare
        // instances it handed out.
        val component = SingletonComponentImpl(ApplicationContextModule(ApplicationProvider.getApplicationContext()))
        val manager = component.realmManagerProvider.get() as RealmManager
        assertSame(manager, component.realmManagerProvider.get())
        // assertSame fails on an equal but distinct object, so this proves the bus is shared
        // rather than rebuilt.
        assertSame(component.syncClientProvider.get(), manager.eventBus)

        val logout = component.buildJobRunner()
        assertEquals(AuthUseCases::class.java, logout.javaClass)
        assertEquals(2, logout.kind)
        assertSame(component.authRepositoryProvider.get(), logout.repository)
        assertSame(manager, (logout.repository as AuthRepository).session.realmManager)
    }
}
