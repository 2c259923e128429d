package nl.obleria.npo.presentation.player

import android.content.Intent
import nl.obleria.npo.NpoApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The playback service under the manifest's application, behind the player library's licence check
 * (the test's own metadata entry): the app's component injects it, it makes its player, which its
 * binder hands to bound clients, and lets it go when it is destroyed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class PlayerServiceTest {

    @Test
    fun theInjectedServiceMakesThePlayerItsBinderHandsOut() {
        licencePlaybackForThisTest()
        val controller = Robolectric.buildService(PlayerService::class.java).create()
        val service = controller.get()
        val binder = service.onBind(Intent(service, PlayerService::class.java)) as PlayerService.PlayerBinder

        assertNotNull(binder.player)
        controller.destroy()
        assertNull(binder.player)
    }
}
