/*
 * Supplies the cms_landing_pages object type as a shared companion value named type.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class CmsLandingPages {
    companion object {
        val type = ObjectType.Builder("cms_landing_pages").build()
    }
}
