/*
 * Defines the fields fetched for a programme: six string scalars, then categories, two sizes of
 * landscape image, linked radio programmes and podcast feeds. Every nested list is assigned in the
 * static block before programmeFields, which reads them, and only programmeFields has a getter.
 * Both radio programmes and podcast feeds reach one step further into core_broadcasters and ask
 * only for each broadcaster's name.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import app.graphql2.CmsAssets;
import app.graphql2.CmsCategories;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.PodcastFeeds;
import app.graphql2.RadioProgrammes2;
import app.graphql2.StringScalar;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import java.util.List;

import kotlin.collections.CollectionsKt;


public final class ProgrammeSelections {
  public static final ProgrammeSelections INSTANCE = new ProgrammeSelections();
  private static final List categoryFields;
  private static final List landscapeImageFields;
  private static final List landscapeImageHeaderFields;
  private static final List broadcasterNameFields;
  private static final List radioProgrammeFields;
  private static final List coreBroadcasterFields;
  private static final List podcastFeedFields;
  private static final List programmeFields;

  public final List getProgrammeFields() {
    return programmeFields;
  }

  static {
    // Categories are asked only for name and slug, with no id.
    categoryFields =
        CollectionsKt.listOf(
            new CompiledField[] {
              new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
            });
    // Requests url with the arguments height 240 and width 320; this list belongs to the unaliased
    // cms_image_landscape entry.
    landscapeImageFields =
        CollectionsKt.listOf(
            new CompiledField.Builder("url", StringScalar.Companion.getType())
                .arguments(
                    CollectionsKt.listOf(
                        new CompiledArgument[] {
                          new CompiledArgument.Builder("height", 240).build(), new CompiledArgument.Builder("width", 320).build(),
                        }))
                .build());
    // The same url field with height 720 and width 1280; this list is attached to the aliased copy
    // of cms_image_landscape below.
    landscapeImageHeaderFields =
        CollectionsKt.listOf(
            new CompiledField.Builder("url", StringScalar.Companion.getType())
                .arguments(
                    CollectionsKt.listOf(
                        new CompiledArgument[] {
                          new CompiledArgument.Builder("height", 720).build(), new CompiledArgument.Builder("width", 1280).build(),
                        }))
                .build());
    // This list and coreBroadcasterFields both hold only name, but they are separate lists: this
    // one serves radio programmes, the other serves podcast feeds.
    broadcasterNameFields =
        CollectionsKt.listOf(new CompiledField.Builder("name", StringScalar.Companion.getType()).build());
    // Built after broadcasterNameFields because its core_broadcasters entry reads that list.
    radioProgrammeFields =
        CollectionsKt.listOf(
            new CompiledField[] {
              new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder(
                      "core_broadcasters",
                      new CompiledListType(CoreBroadcastersQuery.Companion.getQuery()))
                  .selections(broadcasterNameFields)
                  .build(),
            });
    coreBroadcasterFields =
        CollectionsKt.listOf(new CompiledField.Builder("name", StringScalar.Companion.getType()).build());
    // Built after coreBroadcasterFields for the same reason; a podcast feed is asked only for its
    // id and its broadcasters' names.
    podcastFeedFields =
        CollectionsKt.listOf(
            new CompiledField[] {
              new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder(
                      "core_broadcasters",
                      new CompiledListType(CoreBroadcastersQuery.Companion.getQuery()))
                  .selections(coreBroadcasterFields)
                  .build(),
            });
    // cms_image_landscape appears twice: the plain entry answers under cms_image_landscape with
    // the 320 by 240 url, and the aliased one answers under cms_image_landscape_header with the
    // 1280 by 720 url, so both images come back in one response under different keys.
    programmeFields =
        CollectionsKt.listOf(
            new CompiledField[] {
              new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("title", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("type", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("url", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("app_url", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("cms_categories", CmsCategories.Companion.getCacheKey())
                  .selections(categoryFields)
                  .build(),
              new CompiledField.Builder("cms_image_landscape", CmsAssets.Companion.getType())
                  .selections(landscapeImageFields)
                  .build(),
              new CompiledField.Builder("cms_image_landscape", CmsAssets.Companion.getType())
                  .alias("cms_image_landscape_header")
                  .selections(landscapeImageHeaderFields)
                  .build(),
              new CompiledField.Builder(
                      "radio_programmes",
                      RadioProgrammes2.Companion.getCacheKey())
                  .selections(radioProgrammeFields)
                  .build(),
              new CompiledField.Builder("podcast_feeds", PodcastFeeds.Companion.getCacheKey())
                  .selections(podcastFeedFields)
                  .build(),
            });
  }

  private ProgrammeSelections() {}
}
