/*
 * Builds a two-field compiled selection of id and name once, at class initialization. Both fields
 * are typed by StringScalar.Companion.getType(), and the list is exposed through the INSTANCE
 * singleton.
 */
package app.graphql.fields;

import com.apollographql.apollo3.api.CompiledField;
import java.util.List;

import app.graphql2.StringScalar;
import kotlin.collections.CollectionsKt;

public final class BroadcasterSelections {
   public static final BroadcasterSelections INSTANCE;
   private static final List selections;

   private BroadcasterSelections() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      BroadcasterSelections instance = new BroadcasterSelections();
      INSTANCE = instance;
      // INSTANCE is assigned before the list, so a getSelections() call reached while this block
      // is still running would see null.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", StringScalar.Companion.getType())).build(), (new CompiledField.Builder("name", StringScalar.Companion.getType())).build()});
   }
}
