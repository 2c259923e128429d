package app.query;

import app.graphql2.Player2;
import app.graphql2.NorvaRex2;
import app.graphql2.StringScalar;
import com.apollographql.apollo3.api.g_2;
import java.util.List;
import kotlin.collections.j_2;

/**
 * Holds the field tree for the "radio_news" request. It takes no arguments or variables, so the
 * request is the same every time.
 */
public final class NorvaRexQuery {
    public static final NorvaRexQuery INSTANCE = new NorvaRexQuery();

    /**
     * The static block below nests this list under "player", so this declaration must stay above
     * the block.
     */
    private static final List midSelections = j_2.e(new g_2.a_2("mid", StringScalar.Companion.getType()).c());
    private static final List playerSelections;
    private static final List norvaRexSelections;

    private NorvaRexQuery() {
    }

    static {
        g_2[] urlAndPlayer = new g_2[2];
        urlAndPlayer[0] = new g_2.a_2("url", StringScalar.Companion.getType()).c();
        urlAndPlayer[1] = new g_2.a_2("player", Player2.Companion.getType()).e(midSelections).c();
        playerSelections = j_2.r(urlAndPlayer);
        norvaRexSelections = j_2.e(new g_2.a_2("radio_news", NorvaRex2.Companion.getType()).e(playerSelections).c());
    }

    public final List getNorvaRexSelections() {
        return norvaRexSelections;
    }
}
