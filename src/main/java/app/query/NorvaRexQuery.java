/*
 * Builds at class load a small Apollo compiled selection tree: a radio_news root field that asks
 * for url and a player object, with the player asking only for mid. No field takes arguments or
 * variables, so the tree is the same for every request.
 */
package app.query;

import com.apollographql.apollo3.api.CompiledField;
import kotlin.collections.CollectionsKt;
import app.graphql2.Player2;
import app.graphql2.NorvaRex2;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.CompiledSelection;
import java.util.List;

public final class NorvaRexQuery {
    public static final NorvaRexQuery INSTANCE = new NorvaRexQuery();

    /**
     * Given its value in the declaration, so it is ready when the static block nests it under
     * player.
     */
    private static final List midSelections = CollectionsKt.listOf(new CompiledField.Builder("mid", StringScalar.Companion.getType()).build());
    private static final List playerSelections;
    private static final List norvaRexSelections;

    private NorvaRexQuery() {
    }

    static {
        CompiledField[] urlAndPlayer = new CompiledField[2];
        urlAndPlayer[0] = new CompiledField.Builder("url", StringScalar.Companion.getType()).build();
        urlAndPlayer[1] = new CompiledField.Builder("player", Player2.Companion.getType()).selections(midSelections).build();
        playerSelections = CollectionsKt.listOf(urlAndPlayer);
        norvaRexSelections = CollectionsKt.listOf(new CompiledField.Builder("radio_news", NorvaRex2.Companion.getType()).selections(playerSelections).build());
    }

    public final List<CompiledSelection> getNorvaRexSelections() {
        return norvaRexSelections;
    }
}
