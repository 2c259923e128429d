/*
 * Holds the Apollo ObjectType for schema type "cms_app_events", exposed as type.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsAppEvents {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("cms_app_events").build()
    }
}
