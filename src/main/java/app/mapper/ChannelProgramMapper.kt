/*
 * Turns the program entries of a programs-by-channel query into domain Program objects, one per
 * entry and in input order, reading every value from each entry's ProgramFields fragment.
 */
package app.mapper

import app.graphql.ProgramsByChannelQuery
import app.radio.graphql.ProgramFields
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.RadioPhotoAssets
import nl.obleria.npo.domain.model.RadioPresenter

class ChannelProgramMapper {

    fun toPrograms(e: List<ProgramsByChannelQuery.ProgramEntry>): List<Program> {
        return e.map { entry ->
            val fragment: ProgramFields = entry.fragment
            // Schedule times and radioProgrammes are not taken from the fragment and stay null. A
            // missing mid becomes an empty string. A missing photo asset still yields a
            // RadioPhotoAssets whose url is null. Null broadcaster or presenter entries become
            // records with a null name.
            Program(
                id = fragment.id,
                mid = fragment.mid.orEmpty(),
                slug = fragment.slug,
                name = fragment.name,
                from = null,
                until = null,
                description = fragment.description,
                url = fragment.url,
                radioPhotoAssets = RadioPhotoAssets(fragment.radioPhotoAssets?.url),
                coreBroadcasters = fragment.coreBroadcasters?.map { cb ->
                    Broadcaster(name = cb?.name)
                },
                radioProgrammes = null,
                radioPresenters = fragment.radioPresenters?.map { rp ->
                    RadioPresenter(name = rp?.name)
                }
            )
        }
    }
}
