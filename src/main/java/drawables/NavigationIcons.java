package drawables;

/**
 * Drawables of the screens' toolbars. The back arrow is the one the support library ships.
 */
public abstract class NavigationIcons {
    public static int backArrow = androidx.appcompat.R.drawable.abc_ic_ab_back_material;
}
