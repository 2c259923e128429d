package nl.obleria.npo.presentation.podcast.detail

import android.view.View
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.presentation.R
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A podcast from its deep link (by slug): its header and episodes, its favourite control, and an episode's info sheet
 * whose queue action puts the episode in the queue; another podcast's episode row with its duration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1400dp")
class PodcastDetailScreenTest {

    @Test
    fun podcastOpensByDeepLinkWithEpisodesAndTheirInfoSheet() {
        val host = AppHost().start(AppHost().launcher().putExtra("action_url", "https://www.example/podcast/achter-de-hit"))
        host.until { host.texts().any { it.startsWith("Het verhaal achter een grote hit.") } && "De lange weg" in host.texts() }

        // one favourite control, the one the page binds: it lists the podcast in Favorieten, which opens it again
        assertNull(host.find<View>(R.id.favoriteChip))
        host.tap("Favoriet")
        host.openFromMore("Favorieten")
        host.until { "Achter de hit" in host.texts() }
        host.tap("Achter de hit")
        host.until { "De lange weg" in host.texts() }

        host.tap("De lange weg")
        host.until { host.texts().containsAll(listOf("De lange weg", "Afspelen", "Aan wachtrij toevoegen", "Downloaden", "Delen")) }

        host.tap("Aan wachtrij toevoegen")
        host.until { "Uit wachtrij verwijderen" in host.texts() }

        // an episode row shows its duration: "Aflevering 12: de kantine" lasts 1800 s
        host.openFromMore("Podcasts")
        host.until { "Lachen op maandag" in host.texts() }
        host.tap("Lachen op maandag")
        host.until { "Aflevering 12: de kantine" in host.texts() }
        val row = host.texts(host.row("Aflevering 12: de kantine"))
        assertTrue(row.toString(), "30min" in row)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
