package nl.obleria.npo.domain.model

// Implementations are compared by value, so they must provide their own equals and hashCode.
interface TrackListItem {

    override fun equals(other: Any?): Boolean

    /**
     * Keep hashCode consistent with equals: items equal by value must hash alike.
     */
    override fun hashCode(): Int
}
