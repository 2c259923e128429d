/*
 * Describes the fields to request for a category and its immediate neighbours in the tree: its own
 * id, name and slug, a list of children and a single parent. Each neighbour asks only for id, slug
 * and name, so the tree is read one level in each direction; a child's children and a parent's
 * parent are not fetched. The static block builds all three lists, but only the top-level list has
 * a getter.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledListType;
import app.graphql2.CoreChannelsQuery;
import app.graphql2.StringScalar;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CategoryTreeSelections {
  public static final CategoryTreeSelections INSTANCE = new CategoryTreeSelections();
  private static final List childCategoryFields;
  private static final List parentCategoryFields;
  private static final List categoryTreeFields;

  public final List getCategoryTreeFields() {
    return categoryTreeFields;
  }

  static {
    // Assigned before categoryTreeFields because that list passes it to selections(); Java refuses
    // to read a blank static final by its simple name before it is assigned, so this order cannot
    // be reversed.
    childCategoryFields =
        CollectionsKt.listOf(
            new CompiledField[] {
              new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
            });
    parentCategoryFields =
        CollectionsKt.listOf(
            new CompiledField[] {
              new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
            });
    // children is wrapped in CompiledListType, so the response holds an array of child objects,
    // while parent holds one object; both use their own three-field lists built above.
    categoryTreeFields =
        CollectionsKt.listOf(
            new CompiledField[] {
              new CompiledField.Builder("id", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("name", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder("slug", StringScalar.Companion.getType()).build(),
              new CompiledField.Builder(
                      "children", new CompiledListType(CoreChannelsQuery.Companion.getQuery()))
                  .selections(childCategoryFields)
                  .build(),
              new CompiledField.Builder("parent", CoreChannelsQuery.Companion.getQuery())
                  .selections(parentCategoryFields)
                  .build(),
            });
  }

  private CategoryTreeSelections() {}
}
