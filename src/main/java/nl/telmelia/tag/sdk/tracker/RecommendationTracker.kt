/*
 * Reports two recommendation events, offer and choice, each naming a panel, an item and its
 * position.
 */
package nl.telmelia.tag.sdk.tracker

interface RecommendationTracker {
    fun offer(
        panelId: String,
        itemId: String,
        position: Int,
    )

    fun choice(
        panelId: String,
        itemId: String,
        position: Int,
    )
}
