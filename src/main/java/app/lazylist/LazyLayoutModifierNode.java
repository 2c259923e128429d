package app.lazylist;

/**
 * Abstract base with no members of its own; subclasses add behaviour.
 */
public abstract class LazyLayoutModifierNode extends androidx.compose.ui.c_2.c_3 {
}
