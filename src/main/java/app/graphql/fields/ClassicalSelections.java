/*
 * Assembles the field selection for a classical recording: four scalar fields followed by eight
 * nested fields, each of which gets its own list of __typename plus one fragment. The static block
 * builds the nested lists first and builds classicalFields, the only list with a getter, last from
 * them. Inner selections come from other singletons in this package, so changing
 * BasicIdNameSelections, for example, also changes what is requested for composers. The same
 * server field, classical_performance_performer_instrument, is requested three times, kept apart
 * by aliases and an argument.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import app.graphql2.BooleanScalar;
import app.graphql2.ClassicalComposersQuery;
import app.graphql2.ClassicalOccasions;
import app.graphql2.ClassicalPerformancePerformerInstrument;
import app.graphql2.ClassicalPerformances;
import app.graphql2.ClassicalVenues;
import app.graphql2.CoreBroadcastersQuery;
import app.graphql2.StringScalar;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import java.util.List;

import kotlin.collections.CollectionsKt;


public final class ClassicalSelections {
  public static final ClassicalSelections INSTANCE = new ClassicalSelections();
  /**
   * Each of the eight lists from here down to conductorFields is assigned once in the static block
   * and is read only as the selections of one entry in classicalFields.
   */
  private static final List venueFields;
  private static final List performanceFields;
  private static final List occasionFields;
  private static final List composerFields;
  private static final List broadcasterFields;
  private static final List performerInstrumentFields;
  private static final List performerFields;
  private static final List conductorFields;
  /**
   * Top-level selection returned by getClassicalFields; it is assigned last because it reads all
   * eight lists above it.
   */
  private static final List classicalFields;

  public final List getClassicalFields() {
    return classicalFields;
  }

  static {
    // Every nested list starts with a non-null __typename, then a CompiledFragment entry whose name and
    // single-element list repeat the field name; that entry takes its inner selections from a
    // shared selection class.
    venueFields =
        CollectionsKt.listOf(
            new CompiledSelection[] {
              new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))
                  .build(),
              new CompiledFragment.Builder(
                      "classical_venues",
                      CollectionsKt.listOf("classical_venues"))
                  .selections(BroadcasterSelections.INSTANCE.getSelections())
                  .build(),
            });
    // A CompiledFragment's selections apply only when the object's __typename is among its
    // possible types, here only classical_performances; the __typename field listed first supplies
    // that value in each response object.
    performanceFields =
        CollectionsKt.listOf(
            new CompiledSelection[] {
              new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))
                  .build(),
              new CompiledFragment.Builder(
                      "classical_performances",
                      CollectionsKt.listOf("classical_performances"))
                  .selections(ClassicalPerformanceSelections.INSTANCE.getSelections())
                  .build(),
            });
    // Occasion entries take their inner fields from NamedEntitySelections, so any change there
    // also changes what is asked for here.
    occasionFields =
        CollectionsKt.listOf(
            new CompiledSelection[] {
              new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))
                  .build(),
              new CompiledFragment.Builder("classical_occasions", CollectionsKt.listOf("classical_occasions"))
                  .selections(NamedEntitySelections.INSTANCE.getSelections())
                  .build(),
            });
    // Composer entries reuse BasicIdNameSelections, so for each composer they request only id and
    // name.
    composerFields =
        CollectionsKt.listOf(
            new CompiledSelection[] {
              new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType())).build(),
              new CompiledFragment.Builder(
                      "classical_composers", CollectionsKt.listOf("classical_composers"))
                  .selections(BasicIdNameSelections.INSTANCE.getFields())
                  .build(),
            });
    // Broadcaster entries take their inner fields from AliasedEntitySelections and are attached
    // below to the core_broadcasters list field.
    broadcasterFields =
        CollectionsKt.listOf(
            new CompiledSelection[] {
              new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))
                  .build(),
              new CompiledFragment.Builder(
                      "core_broadcasters", CollectionsKt.listOf("core_broadcasters"))
                  .selections(AliasedEntitySelections.INSTANCE.getSelections())
                  .build(),
            });
    // This list and the next two match in content, but each is a separate list attached to a
    // different one of the three classical_performance_performer_instrument entries.
    performerInstrumentFields =
        CollectionsKt.listOf(
            new CompiledSelection[] {
              new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))
                  .build(),
              new CompiledFragment.Builder(
                      "classical_performance_performer_instrument",
                      CollectionsKt.listOf("classical_performance_performer_instrument"))
                  .selections(PerformancePerformerInstrumentSelections.INSTANCE.getSelections())
                  .build(),
            });
    // Used by the unaliased entry that passes conductor false.
    performerFields =
        CollectionsKt.listOf(
            new CompiledSelection[] {
              new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))
                  .build(),
              new CompiledFragment.Builder(
                      "classical_performance_performer_instrument",
                      CollectionsKt.listOf("classical_performance_performer_instrument"))
                  .selections(PerformancePerformerInstrumentSelections.INSTANCE.getSelections())
                  .build(),
            });
    // Used by the entry aliased classical_conductors that passes conductor true.
    conductorFields =
        CollectionsKt.listOf(
            new CompiledSelection[] {
              new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalar.Companion.getType()))
                  .build(),
              new CompiledFragment.Builder(
                      "classical_performance_performer_instrument",
                      CollectionsKt.listOf("classical_performance_performer_instrument"))
                  .selections(PerformancePerformerInstrumentSelections.INSTANCE.getSelections())
                  .build(),
            });
    // Example of the response keys: the three performer-instrument entries come back under
    // classical_performers (alias, no argument), classical_performance_performer_instrument (no
    // alias, conductor false) and classical_conductors (alias, conductor true), so the three
    // results never overwrite one another. published is the only scalar wrapped in
    // CompiledNotNullType, so it is declared never null, while id, description and recorded_at may
    // be null.
    classicalFields =
        CollectionsKt.listOf(
            new CompiledField[] {
              new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("description", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("recorded_at", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("published", new CompiledNotNullType(BooleanScalar.Companion.getType()))
                  .build(),
              new CompiledField.Builder(
                      "classical_venues",
                      ClassicalVenues.Companion.getCacheKey())
                  .selections(venueFields)
                  .build(),
              new CompiledField.Builder(
                      "classical_performances",
                      new CompiledListType(ClassicalPerformances.Companion.getType()))
                  .selections(performanceFields)
                  .build(),
              new CompiledField.Builder("classical_occasions", new CompiledListType(ClassicalOccasions.Companion.getType()))
                  .selections(occasionFields)
                  .build(),
              new CompiledField.Builder(
                      "classical_composers", new CompiledListType(ClassicalComposersQuery.Companion.getType()))
                  .selections(composerFields)
                  .build(),
              new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcastersQuery.Companion.getQuery()))
                  .selections(broadcasterFields)
                  .build(),
              new CompiledField.Builder(
                      "classical_performance_performer_instrument",
                      new CompiledListType(ClassicalPerformancePerformerInstrument.Companion.getType()))
                  .alias("classical_performers")
                  .selections(performerInstrumentFields)
                  .build(),
              new CompiledField.Builder(
                      "classical_performance_performer_instrument",
                      new CompiledListType(ClassicalPerformancePerformerInstrument.Companion.getType()))
                  .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("conductor", Boolean.FALSE).build()))
                  .selections(performerFields)
                  .build(),
              new CompiledField.Builder(
                      "classical_performance_performer_instrument",
                      new CompiledListType(ClassicalPerformancePerformerInstrument.Companion.getType()))
                  .alias("classical_conductors")
                  .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("conductor", Boolean.TRUE).build()))
                  .selections(conductorFields)
                  .build(),
            });
  }

  /**
   * Private, so INSTANCE is the only object; all the data is static, so the instance itself holds
   * no state.
   */
  private ClassicalSelections() {}
}
