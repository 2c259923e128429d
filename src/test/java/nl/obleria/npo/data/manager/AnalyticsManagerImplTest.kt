package nl.obleria.npo.data.manager

import analytics.AnalyticsEvent2
import analytics.PageTracking
import app.flavor.BuildFlavorSlugProvider
import app.prefs.ChannelStore
import app.messages.model.MessageItem
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerBuilderContext
import nl.telmelia.tag.sdk.builder.pagetracker.PageTrackerFactory
import nl.telmelia.tag.sdk.builder.pagetracker.step.PageBuilderNameStep
import nl.telmelia.tag.sdk.model.ClickType
import nl.telmelia.tag.sdk.tracker.PageTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsManagerImplTest {
    /** What reached the tag: "view" or "click <name> <chapters>", with the page it was reported on. */
    private val sent = mutableListOf<Pair<String, PageTrackerBuilderContext>>()

    private val npoTag = object : NpoTag {
        override fun getPartyId() = ""
        override fun getSerializedSessionInfo() = ""
        override fun login(userId: String, userProfile: String, userSubscription: String, userPseudoId: String) = Unit
        override fun logout() = Unit
        override fun pageTrackerBuilder() = PageBuilderNameStep(RecordingFactory(), SilentLogger)
    }

    @Test
    fun themeChannelBuildsReportTheirSlugAsFirstChapterAndShiftTheRest() {
        val manager = AnalyticsManagerImpl(FlavorSlug, npoTag, build(themeChannel = true))
        val page = PageTracking.PodcastDetail("Aflevering 1", "Mijn Podcast", null, null)

        manager.onRemove(page)
        manager.onChange(page, AnalyticsEvent2.PodcastsShareEvent("Mijn Podcast"))

        val (view, viewPage) = sent[0]
        assertEquals("view", view)
        assertEquals(listOf("soulenjazz", "podcasts", "mijn-podcast"), viewPage.chapters())
        assertEquals("aflevering-1", viewPage.pageName)
        val (click, clickPage) = sent[1]
        assertEquals("click delen [soulenjazz, podcasts, mijn-podcast]", click)
        assertEquals(viewPage, clickPage)
    }

    @Test
    fun aClickOnAPageWithoutNameIsReportedOnAPageNamedAfterItsAction() {
        val manager = AnalyticsManagerImpl(FlavorSlug, npoTag, build(themeChannel = false))

        manager.onChange(PageTracking.UnspecifiedPage, AnalyticsEvent2.HomeLiveAudioPlayEvent)

        val (click, page) = sent.single()
        assertEquals("click afspelen [home, luister-live, null]", click)
        assertEquals("afspelen", page.pageName)
    }

    private fun PageTrackerBuilderContext.chapters() = listOf(chapter1, chapter2, chapter3)

    private inner class RecordingFactory : PageTrackerFactory {
        override fun create(builderContext: PageTrackerBuilderContext) = object : PageTracker {
            override fun recommendationTrackerBuilder() = error("not used")
            override fun streamTrackerBuilder() = error("not used")
            override fun pageView() {
                sent += "view" to builderContext
            }

            override fun click(label: String, clickType: ClickType, category: String?, action: String?, value: String?) {
                assertEquals(ClickType.Action::class, clickType::class)
                sent += "click $label ${listOf(category, action, value)}" to builderContext
            }
        }
    }

    private val FlavorSlug = BuildFlavorSlugProvider(channelStore("soulenjazz"))

    private object SilentLogger : Logger {
        override fun d(message: String, throwable: Throwable?) = Unit
        override fun e(message: String, throwable: Throwable?) = Unit
        override fun i(message: String, throwable: Throwable?) = Unit
        override fun w(message: String, throwable: Throwable?) = Unit
    }

    private fun build(themeChannel: Boolean) = object : MessageItem {
        override fun getBody() = ""
        override fun getSubtitle() = ""
        override fun getLabel() = ""
        override fun getStatus() = ""
        override fun getSender() = ""
        override fun isVisible() = false
        override fun isMuted() = themeChannel
        override fun isActive() = false
        override fun getCount() = 0
    }

    // the channel store answers only the current channel's id, which is all the slug provider reads
    private fun channelStore(id: String) = java.lang.reflect.Proxy.newProxyInstance(
        ChannelStore::class.java.classLoader, arrayOf(ChannelStore::class.java),
    ) { _, method, _ -> if (method.name == "channelId") id else null } as ChannelStore
}
