/*
 * Holds the Apollo object type named url in a companion value called query.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

abstract class Url {
    companion object {
        val query = ObjectType.Builder("url").build()
    }
}
