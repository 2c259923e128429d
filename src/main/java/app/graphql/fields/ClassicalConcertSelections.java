/*
 * Builds the compiled selection for a concert: id, description, and a list-typed
 * classical_performances field. Each item of that field carries __typename plus a
 * classical_performances fragment that reuses ClassicalPerformanceSelections. The nested list is
 * built first in the static block because the top-level list captures its reference when it is
 * built.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledField;
import java.util.List;

import app.graphql2.ClassicalPerformances;
import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

public final class ClassicalConcertSelections {
   public static final ClassicalConcertSelections INSTANCE;
   private static final List performanceSelections;
   private static final List selections;

   private ClassicalConcertSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      ClassicalConcertSelections instance = new ClassicalConcertSelections();
      INSTANCE = instance;
      // Reading ClassicalPerformanceSelections.INSTANCE runs that class's static block first if
      // needed. That class must never read this one back, or one side would get a null list during
      // initialization.
      performanceSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))).build(), (new CompiledFragment.Builder("classical_performances", CollectionsKt.listOf("classical_performances"))).
   selections(ClassicalPerformanceSelections.INSTANCE.getSelections()).build()});
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("description", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("classical_performances", new CompiledListType(ClassicalPerformances.Companion.getType()))).selections(performanceSelections).build()});
   }
}
