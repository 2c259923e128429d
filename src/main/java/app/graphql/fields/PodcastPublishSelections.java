package app.graphql.fields;

import java.util.List;

import app.graphql2.BooleanScalar;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import com.apollographql.apollo3.api.h_2;
import kotlin.collections.CollectionsKt;

public final class PodcastPublishSelections {
   public static final PodcastPublishSelections INSTANCE;
   private static final List selections;

   private PodcastPublishSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      PodcastPublishSelections instance = new PodcastPublishSelections();
      INSTANCE = instance;
      // Only published takes its type through the same wrapper that __typename uses elsewhere. id
      // and description use the bare string type, so keep that difference when retyping.
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("id", StringScalar.Companion.getType())).c(), (new a_2("description", StringScalar.Companion.getType())).c(), (new a_2("published", h_2.b(BooleanScalar.Companion.getType()))).c()});
   }
}
