/*
 * Abstract Compose Modifier.Node subtype that declares no members of its own.
 */
package app.lazylist;

public abstract class LazyLayoutModifierNode extends androidx.compose.ui.Modifier.Node {
}
