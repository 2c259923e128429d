/*
 * Supplies the cms_playlists object type as a shared companion value named type.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class CmsPlaylists {
    companion object {
        val type = ObjectType.Builder("cms_playlists").build()
    }
}
