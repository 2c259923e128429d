/*
 * Provides the id and name fields used in the classical_orchestras fragment of
 * ClassicalPerformanceSelections. The list has no nested selections, so building it starts no
 * other selection class's initialization.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledField;
import java.util.List;

import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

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
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("name", StringScalar.Companion.getType())).build()});
   }
}
