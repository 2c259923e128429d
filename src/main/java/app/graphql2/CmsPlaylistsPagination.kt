/*
 * Supplies the cms_playlistsPagination object type, keeping its mixed-case name exactly as
 * written.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class CmsPlaylistsPagination {
    companion object {
        val type = ObjectType.Builder("cms_playlistsPagination").build()
    }
}
