/*
 * Converts radio programme filter results into Program objects that carry only slug and name.
 * Every other nullable field is set to null and both list fields are empty.
 */
package app.mapper

import app.graphql.ClassicalConcertsFilterQuery
import nl.obleria.npo.domain.model.Program

class ProgramMapper {
    fun mapPrograms(programmes: List<ClassicalConcertsFilterQuery.RadioProgramme>): List<Program> {
        return programmes.map {
            Program(
                id = null,
                slug = it.slug,
                name = it.name,
                from = null,
                until = null,
                description = null,
                radioPhotoAssets = null,
                coreBroadcasters = emptyList(),
                radioProgrammes = null,
                radioPresenters = emptyList()
            )
        }
    }
}
