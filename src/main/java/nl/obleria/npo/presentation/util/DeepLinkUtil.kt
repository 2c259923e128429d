/*
 * Maps an incoming link URI to a navigation action and an optional slug. resolveAction first
 * flattens the URI into a slash-separated string that depends on the link type. It then picks the
 * action from keyword segments in a fixed priority order, using hasSlugAfterKeyword to choose
 * between a listing action and its variant that takes an identifier. toResult then adds the last
 * path segment as the slug for the actions that need one. Local links never resolve to an action.
 */
package nl.obleria.npo.presentation.util

import android.net.Uri
import timber.log.Timber

object DeepLinkUtil {

    /**
     * Selects how resolveAction builds the string it matches keywords against.
     */
    enum class DeepLinkType {
        DYNAMIC_LINK,
        PUSH,
        LOCAL
    }

    enum class DeepLinkResultAction {
        OPEN_NEWS,
        OPEN_ARTICLE,
        OPEN_PODCAST,
        OPEN_PODCAST_WITH_ID,
        OPEN_MESSENGER,
        OPEN_MESSENGER_WITH_ID,
        OPEN_WEB,
        OPEN_PROGRAMME,
        OPEN_PROGRAMME_WITH_ID,
        OPEN_SUB_CHANNEL,
        OPEN_R4_PLAYLIST,
        OPEN_R4_PLAYLIST_WITH_ID,
        OPEN_R4_CONCERT,
        OPEN_R4_CONCERT_WITH_ID,
        OPEN_FAVORITE,
        OPEN_WAKE_SLEEP_TIMER,
        OPEN_LATEST_JOURNAL,
        WATCH_LIVE,
        LISTEN_LIVE
    }

    data class DeepLinkResult(val action: DeepLinkResultAction, val slug: String? = null)
    data class DeepLink(val uri: Uri, val deepLinkType: DeepLinkType)

    /**
     * Returns null when no action matches, or when extracting the slug throws, which is logged.
     */
    fun toResult(deepLink: DeepLink): DeepLinkResult? =
        resolveAction(deepLink)?.let { action ->
            when (action) {
                // For these actions the slug is the last segment of the URI path, not of the
                // host-prefixed match string; for example, /podcasts/show-x gives show-x. A null
                // path gives a null slug. OPEN_WEB and OPEN_SUB_CHANNEL also take a slug here,
                // even though resolveAction picks them without checking what follows the keyword.
                DeepLinkResultAction.OPEN_PODCAST_WITH_ID,
                DeepLinkResultAction.OPEN_R4_PLAYLIST_WITH_ID,
                DeepLinkResultAction.OPEN_R4_CONCERT_WITH_ID,
                DeepLinkResultAction.OPEN_PROGRAMME_WITH_ID,
                DeepLinkResultAction.OPEN_ARTICLE,
                DeepLinkResultAction.OPEN_MESSENGER_WITH_ID,
                DeepLinkResultAction.OPEN_SUB_CHANNEL,
                DeepLinkResultAction.OPEN_WEB -> {
                    try {
                        DeepLinkResult(action, deepLink.uri.path?.split("/")?.last())
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                }

                else -> {
                    // Actions without an identifier carry no slug.
                    DeepLinkResult(action = action)
                }
            }
        }

    private fun resolveAction(deepLink: DeepLink): DeepLinkResultAction? {
        val uri: Uri = deepLink.uri
        var path: String? = uri.path
        val deepLinkType = deepLink.deepLinkType

        val dirty: String? = when (deepLinkType) {
            DeepLinkType.DYNAMIC_LINK -> path?.removePrefix(prefix = "/")
            DeepLinkType.PUSH -> "${uri.host}$path"
            DeepLinkType.LOCAL -> null
        }

        // A local link, or a dynamic link without a path, ends here with no action.
        if (dirty == null) return null

        // Segments match whole, so a segment like newsletter does not count as news.
        var pathSegments = dirty.split("/")

        var action: DeepLinkResultAction? = null
        // Branches are tested top to bottom and the first match wins. For example, a path with
        // both news and live segments resolves to a news action, so reordering branches changes
        // which action is chosen.
        when {
            pathSegments.contains(element = "news") -> {
                action = if (hasSlugAfterKeyword(pathSegments, keyword = listOf("news"))) {
                    DeepLinkResultAction.OPEN_ARTICLE
                } else {
                    DeepLinkResultAction.OPEN_NEWS
                }
            }

            pathSegments.contains(element = "program") or pathSegments.contains(element = "programme") -> {
                action =
                    if (hasSlugAfterKeyword(pathSegments, keyword = listOf("program", "programme"))) {
                        DeepLinkResultAction.OPEN_PROGRAMME_WITH_ID
                    } else {
                        DeepLinkResultAction.OPEN_PROGRAMME
                    }
            }

            (pathSegments.contains("podcast") or pathSegments.contains("podcasts")) -> {
                action =
                    if (hasSlugAfterKeyword(pathSegments, keyword = listOf("podcast", "podcasts"))) {
                        DeepLinkResultAction.OPEN_PODCAST_WITH_ID
                    } else {
                        DeepLinkResultAction.OPEN_PODCAST
                    }
            }

            pathSegments.contains(element = "speellijsten") -> {
                action =
                    if (hasSlugAfterKeyword(pathSegments, keyword = listOf("speellijsten"))) {
                        DeepLinkResultAction.OPEN_R4_PLAYLIST_WITH_ID
                    } else {
                        DeepLinkResultAction.OPEN_R4_PLAYLIST
                    }
            }

            pathSegments.contains(element = "concerten") -> {
                action =
                    if (hasSlugAfterKeyword(pathSegments, keyword = listOf("concerten"))) {
                        DeepLinkResultAction.OPEN_R4_CONCERT_WITH_ID
                    } else {
                        DeepLinkResultAction.OPEN_R4_CONCERT
                    }
            }

            (pathSegments.contains("messenger") or pathSegments.contains("appje")) -> {
                action =
                    if (hasSlugAfterKeyword(pathSegments, keyword = listOf("messenger", "appje"))) {
                        DeepLinkResultAction.OPEN_MESSENGER_WITH_ID
                    } else {
                        DeepLinkResultAction.OPEN_MESSENGER
                    }
            }

            // From here on each keyword maps to one fixed action, whether or not a segment follows
            // it.
            pathSegments.contains(element = "web") -> {
                action = DeepLinkResultAction.OPEN_WEB
            }

            pathSegments.contains(element = "live") -> {
                action = DeepLinkResultAction.OPEN_SUB_CHANNEL
            }

            pathSegments.contains(element = "favorieten") -> {
                action = DeepLinkResultAction.OPEN_FAVORITE
            }

            pathSegments.contains(element = "wekker") -> {
                action = DeepLinkResultAction.OPEN_WAKE_SLEEP_TIMER
            }

            pathSegments.contains(element = "nosjournaal") -> {
                action = DeepLinkResultAction.OPEN_LATEST_JOURNAL
            }

            pathSegments.contains(element = "listen-live") -> {
                action = DeepLinkResultAction.LISTEN_LIVE
            }

            pathSegments.contains(element = "watch-live") -> {
                action = DeepLinkResultAction.WATCH_LIVE
            }
        }
        // Still null when no keyword segment was found.
        return action
    }

    // True when any keyword that occurs in the path is followed by another segment.
    private fun hasSlugAfterKeyword(pathSegments: List<String>, keyword: List<String>): Boolean =
        keyword.filter { pathSegments.contains(it) }
            .map { pathSegments.getOrNull(pathSegments.indexOf(it) + 1) }.filterNotNull()
            .isNotEmpty()
}
