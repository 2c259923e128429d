package app.graphql.fields;

import java.util.List;

import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.g_2.a_2;
import kotlin.collections.CollectionsKt;

/**
 * Leaf id and name selection that ClassicalPerformanceSelections nests under classical_orchestras.
 * A field added here is requested for every performance.
 */
public final class OrchestraSelections {
   public static final OrchestraSelections INSTANCE;
   private static final List selections;

   private OrchestraSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      OrchestraSelections instance = new OrchestraSelections();
      INSTANCE = instance;
      selections = CollectionsKt.listOf(new g_2[]{(new a_2("id", StringScalar.Companion.getType())).c(), (new a_2("name", StringScalar.Companion.getType())).c()});
   }
}
