/*
 * Holds the Apollo ObjectType for schema type "radio_photo_assets", exposed as cacheKey.
 */
package app.graphql2

import com.apollographql.apollo3.api.ObjectType

public abstract class RadioPhotoAssets2 {

    public companion object {
        public val cacheKey: ObjectType = ObjectType.Builder("radio_photo_assets").build()
    }
}
