/*
 * Maps HeadlineFields.RadioProgramme to and from JSON: an id string, two nullable lists of
 * nullable objects handled by HeadlineCoreBroadcaster1Adapter and CmsCategoriesAdapter, and one
 * nullable radio_photo_assets object handled by PhotoUrlAdapter. toJson emits the four names in
 * FIELD_NAMES order and writes null where a value is null.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Each name's position in FIELD_NAMES is the index its when branch matches, so the list and the
 * branches must change together. radio_photo_assets is wrapped only by obj().nullable(), so it is
 * a single object rather than an array, and a JSON null there gives radioPhotoAssets = null. Keys
 * that are never reached stay null in the result.
 */
object BroadcastDetailsAdapter : Adapter<HeadlineFields.RadioProgramme> { override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeadlineFields.RadioProgramme { var _id:String?=null; var _core_broadcasters:List<HeadlineFields.CoreBroadcaster1?>?=null; var _cms_articles:List<HeadlineFields.CmsArticleCategories?>?=null; var _radio_photo_assets:HeadlineFields.RadioPhotoAssets?=null; while(true){ when(reader.selectName(FIELD_NAMES)){ 0-> _id=NullableStringAdapter.fromJson(reader,customScalarAdapters); 1-> _core_broadcasters=HeadlineCoreBroadcaster1Adapter.obj().nullable().list().nullable().fromJson(reader,customScalarAdapters); 2-> _cms_articles=CmsCategoriesAdapter.obj().nullable().list().nullable().fromJson(reader,customScalarAdapters); 3-> _radio_photo_assets=PhotoUrlAdapter.obj().nullable().fromJson(reader,customScalarAdapters); else-> break } }; return HeadlineFields.RadioProgramme(id=_id,coreBroadcasters=_core_broadcasters,cmsArticles=_cms_articles,radioPhotoAssets=_radio_photo_assets) } override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HeadlineFields.RadioProgramme) { writer.name("id"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.id); writer.name("core_broadcasters"); HeadlineCoreBroadcaster1Adapter.obj().nullable().list().nullable().toJson(writer,customScalarAdapters,value.coreBroadcasters); writer.name("cms_articles"); CmsCategoriesAdapter.obj().nullable().list().nullable().toJson(writer,customScalarAdapters,value.cmsArticles); writer.name("radio_photo_assets"); PhotoUrlAdapter.obj().nullable().toJson(writer,customScalarAdapters,value.radioPhotoAssets) }; private val FIELD_NAMES = listOf("id","core_broadcasters","cms_articles","radio_photo_assets") }
