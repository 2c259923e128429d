/*
 * Holds the Apollo ObjectType for schema type "radio_presenters", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class RadioPresenters {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("radio_presenters").build()
    }
}
