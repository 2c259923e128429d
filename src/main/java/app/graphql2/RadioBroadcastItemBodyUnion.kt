/*
 * Defines, in a companion property, the schema descriptor for the GraphQL union
 * "radio_broadcast_item_body_union" by passing its name and each listed member to UnionType. The
 * Twitter and Youtube descriptors from this package are among the members, and all of them are
 * read when the companion initialises.
 */
package app.graphql2

import com.apollographql.apollo3.api.UnionType

public abstract class RadioBroadcastItemBodyUnion {

    public companion object {
        public val type: UnionType = UnionType(
                "radio_broadcast_item_body_union",
                RadioBroadcastItemBodyTextQuery.query,
                RadioBroadcastItemBodyQuoteQuery.query, RadioBroadcastItemBodyAssets.query,
                RadioBroadcastItemBodyTwitter.type, RadioBroadcastItemBodyInstagram.query,
                RadioBroadcastItemBodyFacebook.query, RadioBroadcastItemBodyYoutube.type,
                RadioBroadcastItemBodySpotifyQuery.query
        )
    }
}
