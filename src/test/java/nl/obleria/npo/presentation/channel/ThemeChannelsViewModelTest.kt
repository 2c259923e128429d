package nl.obleria.npo.presentation.channel

import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.sydatix.themechannels.ChannelListAdapter
import app.ui.binding.LottieSplashBinding
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.presentation.ScreenBackend
import nl.obleria.npo.presentation.awaitValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.GetThemeChannelsWithActiveState

/**
 * The theme channels screen's list: the stand-in's theme channels as the program's channel manager
 * holds them once a theme channel is chosen, the chosen one marked, and a tapped row handed to the
 * screen (which asks the player to play it).
 */
@RunWith(RobolectricTestRunner::class)
class ThemeChannelsViewModelTest {
    private val backend = ScreenBackend()
    private val store = backend.channels

    @After
    fun tearDown() = backend.close()

    @Test
    fun theThemeChannelsAreListedWithTheChosenOneMarkedAndATappedRowIsHandedOn() {
        // Choosing a station loads its theme channels; one of those is chosen next.
        store.setChannel(store.findChannel("npo-funx")!!)
        awaitUntil { store.channelsFlow().value.isNotEmpty() }
        store.setChannel(store.findChannel("npo-funx-hiphop")!!)
        awaitUntil { store.channelFlow().value?.slug == "npo-funx-hiphop" }

        val shown = ThemeChannelsViewModel(GetThemeChannelsWithActiveState(store)).activeState.awaitValue { it.isNotEmpty() }

        assertEquals(listOf("npo-funx", "npo-funx-fissa", "npo-funx-hiphop", "funx-afro", "npo-funx-amsterdam", "npo-funx-archief"),
            shown.map { it.slug })
        assertEquals(listOf("npo-funx-hiphop"), shown.filter { it.isActive }.map { it.slug })

        val chosen = mutableListOf<Channel>()
        val adapter = ChannelListAdapter { chosen += it }
        adapter.submitList(shown)
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(FrameLayout(backend.context), 0).also { adapter.onBindViewHolder(it, position) }
        }
        val bindings = rows.map { LottieSplashBinding.bind(it.itemView) }
        assertEquals(listOf(false, false, true, false, false, false), bindings.map { it.animationView.isVisible })
        bindings[1].content.performClick()
        assertEquals(listOf("npo-funx-fissa"), chosen.map { it.slug })
    }
}
