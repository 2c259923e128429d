/*
 * Holds the Apollo ObjectType for schema type "cms_chart_editions", exposed as type.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class CmsChartEditions {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("cms_chart_editions").build()
    }
}
