/*
 * Holds a three-field summary selection of id, description and published, built once when the
 * class loads and returned as the same list on every call. Only published is wrapped in
 * CompiledNotNullType, so it is declared never null, while id and description may be null.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledNotNullType;
import app.graphql2.BooleanScalar;
import app.graphql2.StringScalar;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProgrammeSummarySelections {
  public static final ProgrammeSummarySelections INSTANCE = new ProgrammeSummarySelections();
  private static final List summaryFields =
      CollectionsKt.listOf(
          new CompiledField[] {
            new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
            new CompiledField.Builder("description", StringScalar.Companion.getType()).build(),
            new CompiledField.Builder("published", new CompiledNotNullType(BooleanScalar.Companion.getType()))
                .build(),
          });

  public final List getSummaryFields() {
    return summaryFields;
  }

  private ProgrammeSummarySelections() {}
}
