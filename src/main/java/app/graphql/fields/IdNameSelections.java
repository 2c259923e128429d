/*
 * Holds a selection of the nullable string fields id and name, built once when the class loads.
 * This list is separate from the identical one in BasicIdNameSelections, so editing either one
 * leaves the other as it is.
 */
package app.graphql.fields;

import app.graphql2.StringScalar;

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdNameSelections {
  public static final IdNameSelections INSTANCE = new IdNameSelections();
  private static final List fields =
      CollectionsKt.listOf(
          new CompiledField[] {
            new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
            new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
          });

  public final List getFields() {
    return fields;
  }

  private IdNameSelections() {}
}
