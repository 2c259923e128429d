package app.mapper

import app.graphql.GetClassicalConcertsFilterQuery
import nl.obleria.npo.domain.model.Program

class ProgramMapper {
    /**
     * Only slug and title, taken from name, are filled. Every other field is null or an empty
     * list.
     */
    fun mapPrograms(topLevelOverwriteRequired: List<GetClassicalConcertsFilterQuery.RadioProgramme>): List<Program> {
        return topLevelOverwriteRequired.map {
            Program(
                id = null,
                slug = it.slug,
                title = it.name,
                editorialTitle = null,
                imageUrl = null,
                description = null,
                radioPhotoAssets = null,
                coreBroadcasters = emptyList(),
                updatedAt = null,
                radioPresenters = emptyList()
            )
        }
    }
}
