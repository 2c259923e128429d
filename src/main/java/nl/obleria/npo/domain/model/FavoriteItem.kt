/*
 * Gives favoritable models a shared identity: a favorite id made from a type prefix plus the
 * model's id, and a type-aware equality check. Both members branch over the same four known
 * models. An unhandled implementer makes them throw IllegalArgumentException, so each new model
 * must be added to both when blocks.
 */
package nl.obleria.npo.domain.model

interface FavoriteItem {
    val favoriteId: String
        get() = when (this) {
            is Podcast -> "podcast_$id"
            is Program -> "program_$id"
            is ClassicalPlaylist -> "playlist_$id"
            is ClassicalConcert -> "concert_$id"
            else -> throw IllegalArgumentException(
                "If you have added a new model that implements FavoriteItem, don't forget to " +
                        "add a favorite id"
            )
        }

    /**
     * Uses data-class equality only when both sides are the same known type. Mixed types return
     * false, but two instances of one unhandled class throw instead of returning true.
     */
    fun equalsTo(other: FavoriteItem): Boolean = when {
        this is Podcast && other is Podcast -> this == other
        this is Program && other is Program -> this == other
        this is ClassicalPlaylist && other is ClassicalPlaylist -> this == other
        this is ClassicalConcert && other is ClassicalConcert -> this == other
        // Just to add an extra check to prevent programmer error
        else -> (this::class == other::class)
            .also {
                if (it) {
                    throw IllegalArgumentException(
                        "If you have added a new model that implements FavoriteItem, don't " +
                                "forget to add an equality check"
                    )
                }
            }
    }
}
