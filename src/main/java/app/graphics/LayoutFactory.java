/*
 * Single factory method producing a ContentBinding from long bounds, a LayoutDirection and a
 * Compose Density.
 */
package app.graphics;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.unit.Density;

public interface LayoutFactory {
    public abstract ContentBinding layout(long measurementBounds, LayoutDirection direction, Density density);
}
