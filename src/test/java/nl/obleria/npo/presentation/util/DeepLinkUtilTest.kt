/*
 * Checks how DeepLinkUtil.toResult maps a parsed link and its delivery type to an action with an
 * optional id, or to null. Each case builds its input through resolve and compares it with an
 * expected DeepLinkResult by value equality.
 */
package nl.obleria.npo.presentation.util

import android.net.Uri
import nl.obleria.npo.presentation.util.DeepLinkUtil.DeepLink
import nl.obleria.npo.presentation.util.DeepLinkUtil.DeepLinkResult
import nl.obleria.npo.presentation.util.DeepLinkUtil.DeepLinkResultAction
import nl.obleria.npo.presentation.util.DeepLinkUtil.DeepLinkType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies a working android.net.Uri, so Uri.parse runs inside a plain unit test.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkUtilTest {
    /**
     * The result may be null, which is why some cases assert null rather than comparing results.
     */
    private fun resolve(link: String, type: DeepLinkType) = DeepLinkUtil.toResult(DeepLink(Uri.parse(link), type))

    /** A push link reads its host as the first segment; a dynamic link reads only its path. */
    @Test
    fun pushLinksReadTheHostAndDynamicLinksThePath() {
        // The host "podcast" picks the action, and the following segment "de-show" becomes the id.
        assertEquals(DeepLinkResult(DeepLinkResultAction.OPEN_PODCAST_WITH_ID, "de-show"), resolve("npo://podcast/de-show", DeepLinkType.PUSH))
        // With no segment after "podcast", the result has no id.
        assertEquals(DeepLinkResult(DeepLinkResultAction.OPEN_PODCAST), resolve("https://link.example/podcast", DeepLinkType.DYNAMIC_LINK))
        assertEquals(DeepLinkResult(DeepLinkResultAction.OPEN_NEWS), resolve("npo://news", DeepLinkType.PUSH))
        // The LOCAL type gives null even for a path that a dynamic link would resolve.
        assertNull(resolve("https://link.example/podcast/x", DeepLinkType.LOCAL))
    }

    /** The first keyword in the rule order wins, whole segments only; an unknown path gives nothing. */
    @Test
    fun theFirstKeywordWinsAndUnknownPathsResolveToNothing() {
        // "news" comes before "live" in the rule order, so "live" is read as the article's id.
        assertEquals(DeepLinkResult(DeepLinkResultAction.OPEN_ARTICLE, "live"), resolve("https://link.example/news/live", DeepLinkType.DYNAMIC_LINK))
        assertEquals(DeepLinkResult(DeepLinkResultAction.OPEN_SUB_CHANNEL, "fissa"), resolve("https://link.example/live/fissa", DeepLinkType.DYNAMIC_LINK))
        // "watch-live" is matched as a whole segment, so the "live" rule does not take it.
        assertEquals(DeepLinkResult(DeepLinkResultAction.WATCH_LIVE), resolve("https://link.example/watch-live", DeepLinkType.DYNAMIC_LINK))
        // "newsletter" begins with "news" but is not that segment, so it matches no rule.
        assertNull(resolve("https://link.example/newsletter", DeepLinkType.DYNAMIC_LINK))
    }
}
