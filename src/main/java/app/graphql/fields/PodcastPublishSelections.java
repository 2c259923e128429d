/*
 * Defines a three-field compiled selection of id, description and published. Only published is
 * wrapped in CompiledNotNullType over BooleanScalar, so id and description may come back null
 * while published may not.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledField;
import java.util.List;

import app.graphql2.BooleanScalar;
import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

public final class PodcastPublishSelections {
   public static final PodcastPublishSelections INSTANCE;
   private static final List selections;

   private PodcastPublishSelections() {
   }

   /**
    * Returns the one list built in the static block.
    */
   public final List getSelections() {
      return selections;
   }

   static {
      PodcastPublishSelections instance = new PodcastPublishSelections();
      INSTANCE = instance;
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("description", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("published", new CompiledNotNullType(BooleanScalar.Companion.getType()))).build()});
   }
}
