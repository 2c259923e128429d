package app.mapper

import app.graphql.GetProgramsByIdsQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.RadioPhotoAssets
import nl.obleria.npo.domain.model.RadioPresenter

class RadioProgramMapper {
    /**
     * A missing mid becomes "". A missing broadcaster or presenter list stays null, and null
     * entries inside those lists become objects with a null name instead of being dropped.
     * editorialTitle, imageUrl and updatedAt are always null.
     */
    fun mapRadioPrograms(programs: List<GetProgramsByIdsQuery.Program2>): List<Program> {
        return programs.map {
            val programFields = it.programFields
            Program(
                id = programFields.id,
                mid = programFields.mid ?: "",
                slug = programFields.slug,
                title = programFields.name,
                editorialTitle = null,
                imageUrl = null,
                description = programFields.description,
                url = programFields.url,
                radioPhotoAssets = RadioPhotoAssets(url = programFields.radioPhotoAssets?.url),
                coreBroadcasters = programFields.coreBroadcasters?.map { radioBroadcaster ->
                    Broadcaster(name = radioBroadcaster?.name)
                },
                updatedAt = null,
                radioPresenters = programFields.radioPresenters?.map { presenter ->
                    RadioPresenter(name = presenter?.name)
                },
            )
        }
    }
}
