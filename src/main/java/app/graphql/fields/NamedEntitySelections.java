package app.graphql.fields;

import java.util.List;

import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import kotlin.collections.CollectionsKt;

/**
 * Selects only id and name, the same pair as PerformerSelections and OrchestraSelections. Changing
 * this list leaves those classes untouched.
 */
public final class NamedEntitySelections {
   public static final NamedEntitySelections INSTANCE;
   private static final List selections;

   private NamedEntitySelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      NamedEntitySelections instance = new NamedEntitySelections();
      INSTANCE = instance;
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("id", StringScalar.Companion.getType())).c(), (new a_2("name", StringScalar.Companion.getType())).c()});
   }
}
