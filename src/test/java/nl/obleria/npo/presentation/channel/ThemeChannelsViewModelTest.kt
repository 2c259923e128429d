package nl.obleria.npo.presentation.channel

import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.mapper.ChannelMapper
import app.prefs.ChannelStore
import app.sydatix.themechannels.ChannelListAdapter
import app.ui.binding.LottieSplashBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.data.repository.ChannelRepositoryImpl
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.presentation.ScreenBackend
import nl.obleria.npo.presentation.awaitValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.GetThemeChannelsUseCase
import usecase.GetThemeChannelsWithActiveState

/**
 * The theme channels screen's list: the stand-in's theme channels as the channel manager holds
 * them once a theme channel is chosen, the chosen one marked, and a tapped row handed to the
 * screen (which asks the player to play it once PlayerViewModel is in the build, issue 15).
 */
@RunWith(RobolectricTestRunner::class)
class ThemeChannelsViewModelTest {
    private val backend = ScreenBackend("npo-funx")

    /** The channel manager's state (ChannelManagerImpl is not in the build yet). */
    private val store = object : ChannelStore {
        val selected = MutableStateFlow(Channel("npo-funx", "FunX", "npo-funx", packageName = "", logo = 0, playStoreAppName = "", playStoreLink = ""))
        val themeChannels = MutableStateFlow(emptyList<Channel>())
        override fun currentChannel(): Channel = selected.value
        override fun channelFlow() = selected
        override fun channelsFlow() = themeChannels
        override fun channels() = themeChannels.value
        override fun findChannel(channel: String) = themeChannels.value.firstOrNull { it.slug == channel }
        override fun channelId() = ""
        override fun isChannelLoaded() = true
        override fun setChannel(channel: Channel) {
            selected.value = channel
        }
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theThemeChannelsAreListedWithTheChosenOneMarkedAndATappedRowIsHandedOn() {
        store.themeChannels.value = runBlocking {
            GetThemeChannelsUseCase(ChannelRepositoryImpl(backend.apollo, ChannelMapper()))("npo-funx").data
        }
        store.setChannel(store.findChannel("npo-funx-hiphop")!!)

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
