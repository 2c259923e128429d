/*
 * Builds, once when the class loads, a selection of two nullable string fields, id then name, and
 * returns that same list to every caller through the singleton; ClassicalSelections uses it for
 * composer entries.
 */
package app.graphql.fields;

import app.graphql2.StringScalar;

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BasicIdNameSelections {
  public static final BasicIdNameSelections INSTANCE = new BasicIdNameSelections();
  private static final List fields =
      CollectionsKt.listOf(
          new CompiledField[] {
            new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
            new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
          });

  public final List getFields() {
    return fields;
  }

  private BasicIdNameSelections() {}
}
