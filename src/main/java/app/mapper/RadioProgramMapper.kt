package app.mapper

import app.graphql.ProgramsByIdsQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.RadioPhotoAssets
import nl.obleria.npo.domain.model.RadioPresenter

class RadioProgramMapper {
    /**
     * A missing mid becomes "". A missing broadcaster or presenter list stays null, and null
     * entries inside those lists become objects with a null name instead of being dropped.
     * from, until and radioProgrammes are always null.
     */
    fun mapRadioPrograms(programs: List<ProgramsByIdsQuery.Program2>): List<Program> {
        return programs.map {
            val programFields = it.programFields
            Program(
                id = programFields.id,
                mid = programFields.mid ?: "",
                slug = programFields.slug,
                name = programFields.name,
                from = null,
                until = null,
                description = programFields.description,
                url = programFields.url,
                radioPhotoAssets = RadioPhotoAssets(url = programFields.radioPhotoAssets?.url),
                coreBroadcasters = programFields.coreBroadcasters?.map { radioBroadcaster ->
                    Broadcaster(name = radioBroadcaster?.name)
                },
                radioProgrammes = null,
                radioPresenters = programFields.radioPresenters?.map { presenter ->
                    RadioPresenter(name = presenter?.name)
                })
        }
    }
}
