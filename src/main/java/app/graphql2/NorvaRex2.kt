/*
 * Holds the Apollo ObjectType for schema type "radio_news", exposed as type.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class NorvaRex2 {

    public companion object {
        public val type: ObjectType = ObjectType.Builder("radio_news").build()
    }
}
