package nl.obleria.npo.domain.model

/**
 * Arguments are positional, so reordering PlayerItemEntity's String parameters would silently swap
 * fields.
 */
fun PlayerItem.toEntity() =
    PlayerItemEntity(
        identifier, feedIdentifier,
        mid, title, subtitle,
        imgUrl, audioStreamUrl, itemType,
        favoriteId, duration, coreBroadcasters
    )
