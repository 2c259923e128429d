package resources;

/**
 * Resource ids by name, as aliases of the app's R fields. Public static and not final, like the
 * other holders.
 */
public abstract class MenuIds {
    public static int menu_news_article = nl.obleria.npo.R.menu.menu_news_article;
}
