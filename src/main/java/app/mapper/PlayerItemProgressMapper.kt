/*
 * Copies stored player progress entities field for field into domain progress models, one for each
 * entity and in the same order, with no filtering or conversion.
 */
package app.mapper

import download.PlayerItemProgressEntity
import nl.obleria.npo.domain.model.PlayerItemProgress

class PlayerItemProgressMapper {

    fun mapToPlayerItemProgresses(e: List<PlayerItemProgressEntity>) =
        e.map {
            PlayerItemProgress(
                id = it.id,
                type = it.type,
                feedId = it.feedId,
                progressInSeconds = it.progressInSeconds,
                fullyPlayed = it.fullyPlayed,
                isVisibleInContinueListening =
                    it.isVisibleInContinueListening
            )
        }
}
