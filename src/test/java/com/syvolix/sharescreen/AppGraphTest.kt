package com.syvolix.sharescreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's own Hilt graph, built by MyApplication from the manifest, injects MainActivity and makes every ViewModel. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    companion object {
        /** Before MyApplication is created, since its injected managers build the Retrofits. */
        @BeforeClass @JvmStatic
        fun startServer() { TestServer.start() }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun activityIsInjectedAndEveryViewModelComesFromHilt() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is MyApplication)
        val a = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val b = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // @Singleton bindings are one instance across two injections
        assertSame(a.eventBus, b.eventBus)
        assertSame(a.userPrefsRepository, b.userPrefsRepository)
        assertSame(a.userProfileRepository, b.userProfileRepository)

        val component = a.generatedComponent()
        val keys = component.javaClass.getMethod("getViewModelKeys").invoke(component) as Set<String>
        assertEquals(23, keys.size)
        for (k in keys) {
            val type = Class.forName(k) as Class<ViewModel>
            assertEquals(type, ViewModelProvider(a)[type].javaClass)
        }
    }
}
