/*
 * Assembles the compiled selection for one classical performance: scalar fields such as id, file,
 * file_duration and order, then nested object fields. Each nested field's sub-selection is built
 * first as a separate static list. Most nested lists pair a non-null __typename with a fragment
 * whose single possible type equals the fragment's name, so its fields are requested for objects
 * of that type. Those fragments reuse lists from other selection classes, and each of those
 * classes is initialized when it is first read. The final selections list must be built last,
 * because it captures each helper list's reference at that moment and would hold null for any
 * helper assigned later.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import java.util.List;

import app.graphql2.ClassicalComposersQuery;
import app.graphql2.ClassicalConcertsQuery;
import app.graphql2.ClassicalErasQuery;
import app.graphql2.ClassicalImageQuery;
import app.graphql2.ClassicalOrchestras;
import app.graphql2.ClassicalPerformancePerformerInstrument;
import app.graphql2.IntScalar;
import app.graphql2.Player2;
import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

public final class ClassicalPerformanceSelections {
   public static final ClassicalPerformanceSelections INSTANCE;
   /**
    * Each helper list below is read only by the selections list built at the end of the static
    * block.
    */
   private static final List imageSelections;
   private static final List composerSelections;
   private static final List eraSelections;
   private static final List performerInstrumentSelections;
   private static final List conductorSelections;
   private static final List orchestraSelections;
   private static final List concertSelections;
   private static final List playerSelections;
   private static final List selections;

   private ClassicalPerformanceSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      ClassicalPerformanceSelections instance = new ClassicalPerformanceSelections();
      INSTANCE = instance;
      imageSelections = CollectionsKt.listOf((new CompiledField.Builder("url", StringScalar.Companion.getType())).build());
      // Composers and eras use the same __typename-plus-fragment shape but draw from different
      // shared field lists, BasicIdNameSelections.getFields() and IdNameSelections.getFields().
      composerSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))).build(), (new CompiledFragment.Builder("classical_composers", CollectionsKt.listOf("classical_composers"))).
   selections(BasicIdNameSelections.INSTANCE.getFields()).build()});
      eraSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))).build(), (new CompiledFragment.Builder("classical_eras", CollectionsKt.listOf("classical_eras"))).
   selections(IdNameSelections.INSTANCE.getFields()).build()});
      // Slot 1 starts as null and is filled on the following lines before listOf wraps the array,
      // so the resulting list never exposes the placeholder.
      CompiledSelection[] performerInstrumentFields = new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))).build(), null};
      String fragmentType = "classical_performance_performer_instrument";
      List possibleTypes = CollectionsKt.listOf(fragmentType);
      PerformancePerformerInstrumentSelections performerInstrument = PerformancePerformerInstrumentSelections.INSTANCE;
      // The fragment's possible types hold only its own name, so its fields apply when __typename
      // matches classical_performance_performer_instrument.
      performerInstrumentFields[1] = (new CompiledFragment.Builder(fragmentType, possibleTypes)).selections(performerInstrument.getSelections()).build();
      performerInstrumentSelections = CollectionsKt.listOf(performerInstrumentFields);
      // Has the same shape, fragment and field list as performerInstrumentSelections, but is a
      // separate list object used only by the aliased conductor field.
      conductorSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))).build(), (new CompiledFragment.Builder("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument"))).
   selections(PerformancePerformerInstrumentSelections.INSTANCE.getSelections()).build()});
      // Orchestra items get id and name through OrchestraSelections.
      orchestraSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))).build(), (new CompiledFragment.Builder("classical_orchestras", CollectionsKt.listOf("classical_orchestras"))).
   selections(OrchestraSelections.INSTANCE.getSelections()).build()});
      // Concerts nest ProgrammeSummarySelections, not ClassicalConcertSelections, whose static
      // block already reads this class.
      concertSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))).build(), (new CompiledFragment.Builder("classical_concerts", CollectionsKt.listOf("classical_concerts"))).
   selections(ProgrammeSummarySelections.INSTANCE.getSummaryFields()).build()});
      // The player object is requested only for its mid.
      playerSelections = CollectionsKt.listOf((new CompiledField.Builder("mid", StringScalar.Companion.getType())).build());
      // the performer/instrument relation is queried twice: once for non-conductors, once aliased as classical_conductors
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("name", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("description", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("file", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("file_duration", IntScalar.Companion.getType())).build(), (new CompiledField.Builder("order", IntScalar.Companion.getType())).build(), (new CompiledField.Builder("images", new CompiledListType(ClassicalImageQuery.Companion.getType()))).selections(imageSelections).build(), (new CompiledField.Builder("classical_composers", new CompiledListType(ClassicalComposersQuery.Companion.getType()))).selections(composerSelections).build(), (new CompiledField.Builder("classical_eras", new CompiledListType(ClassicalErasQuery.Companion.getType()))).selections(eraSelections).build(), (new CompiledField.Builder("classical_performance_performer_instrument", new CompiledListType(ClassicalPerformancePerformerInstrument.Companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("conductor", Boolean.FALSE).build())).selections(performerInstrumentSelections).build(), (new CompiledField.Builder("classical_performance_performer_instrument", new CompiledListType(ClassicalPerformancePerformerInstrument.Companion.getType()))).alias("classical_conductors").arguments(CollectionsKt.listOf(new CompiledArgument.Builder("conductor", Boolean.TRUE).build())).selections(conductorSelections).build(), (new CompiledField.Builder("classical_orchestras", new CompiledListType(ClassicalOrchestras.Companion.getType()))).selections(orchestraSelections).build(), (new CompiledField.Builder("classical_concerts", ClassicalConcertsQuery.Companion.getType())).selections(concertSelections).build(), (new CompiledField.Builder("player", Player2.Companion.getType())).selections(playerSelections).build()});
   }
}
