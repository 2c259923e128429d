/*
 * Builds ChannelManagerImpl with its theme-channel use case over a local GraphQL client that is
 * closed after the test. The bundled channel list and the current channel are available as soon as
 * the manager is made. Choosing a channel outside the loaded theme channels fetches the channels
 * under it, and the result arrives on channelsFlow.
 */
package nl.obleria.npo.data.manager

import app.mapper.ChannelMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import nl.obleria.npo.data.repository.ChannelRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.LocalGraphQl
import usecase.GetThemeChannelsUseCase

/**
 * The channels bundled with the app, read from its resources, with the build's settings picking the
 * current one; choosing a channel outside the loaded theme channels loads those under it.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelManagerImplTest {
    /**
     * The local GraphQL client answers the theme-channel request made when a channel is chosen.
     */
    private val api = LocalGraphQl()

    @After
    fun tearDown() = api.close()

    @Test
    fun theBuildsChannelIsCurrentAndAThemeChannelsSubChannelsLoadWhenItIsChosen() = runBlocking {
        val manager = ChannelManagerImpl(
            RuntimeEnvironment.getApplication(),
            GetThemeChannelsUseCase(ChannelRepositoryImpl(api.client, ChannelMapper())),
            modules.CoroutineScopeFactory.provide(),
            Dispatchers.IO,
        )

        // The bundled channels come back in this order: Radio 2, Radio 4, FunX.
        assertEquals(listOf("npo-radio-2", "npo-radio-4", "npo-funx"), manager.channels().map { it.slug })
        // With the build's settings, Radio 2 is current from the start, and the manager counts as
        // loaded.
        assertEquals("Radio 2", manager.currentChannel()?.name)
        assertTrue(manager.isChannelLoaded())
        // Radio 2 is not a theme channel, while Radio 4 is.
        assertFalse(manager.findChannel("npo-radio-2")!!.isThemeChannel)
        assertTrue(manager.findChannel("npo-radio-4")!!.isThemeChannel)

        manager.setChannel(manager.findChannel("npo-funx")!!)
        // Waits up to 10 seconds for the first non-empty channel list after FunX is chosen.
        val loaded = withTimeout(10_000) { manager.channelsFlow().first { it.isNotEmpty() } }
        // The fetched list has the FunX sub-channel "npo-funx-fissa" at index 1.
        assertEquals("npo-funx-fissa", loaded[1].slug)
        // After the new list arrives, the manager no longer reports its channel as loaded.
        assertFalse(manager.isChannelLoaded())
    }
}
