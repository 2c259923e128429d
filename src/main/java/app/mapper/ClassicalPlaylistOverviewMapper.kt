/*
 * Turns CMS article items into classical playlist summaries. An item is included only when one of
 * its body parts carries a classical playlist, and it keeps the article's id, title and image.
 */
package app.mapper

import app.util.isNotNull
import app.graphql.GetClassicalPlaylistsQuery
import nl.obleria.npo.domain.model.ClassicalPlaylist

class ClassicalPlaylistOverviewMapper {

    fun parseClassicalPlaylists(items: List<GetClassicalPlaylistsQuery.Item>): List<ClassicalPlaylist> {
        return buildList {
            items.forEach {
                // First body part that carries a classical playlist
                val playlist = it.body
                    ?.firstOrNull { part -> part?.onCmsArticleBodyClassicalPlaylist.isNotNull() }
                    ?.onCmsArticleBodyClassicalPlaylist
                    ?.playlist
                // The description is nullable: a playlist without overview fields still produces
                // an entry.
                val playlistOverviewFields = playlist?.classicalPlaylistsOverviewFields
                // Articles with no playlist body part are skipped, so the output can be shorter
                // than the input.
                if (playlist != null)
                    add(
                        ClassicalPlaylist(
                            it.id,
                            it.title,
                            playlistOverviewFields?.description,
                            it.cmsImagePortrait?.url ?: it.cmsImageLandscape?.url ?: "",
                            classicalPerformances = emptyList()
                        )
                    )
            }
        }
    }
}
