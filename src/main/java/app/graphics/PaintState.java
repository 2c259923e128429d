/*
 * Getter and setter contract for paint attributes. Color is a long, alpha, stroke width and miter
 * limit are floats, and cap, join, blend mode and filter quality are int codes. Shader, color
 * filter and path effect are held as objects. setStyle has no matching getter here.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.Shader;

public interface PaintState {
    public abstract float getAlpha();

    public abstract void setStrokeWidth(float width);

    public abstract long getColor();

    public abstract int getBlendMode();

    public abstract void setStrokeCap(int cap);

    public abstract void setStrokeJoin(int join);

    public abstract float getStrokeWidth();

    public abstract void setPathEffect(GraphicsPathEffect pathEffect);

    public abstract GraphicsColorFilter getColorFilter();

    /**
     * getPaint exposes an android.graphics.Paint object alongside the individual attribute
     * accessors.
     */
    public abstract Paint getPaint();

    /**
     * The shader uses the platform Shader type, whereas the color filter and path effect use the
     * app's own Graphics types.
     */
    public abstract void setShader(Shader shader);

    public abstract Shader getShader();

    public abstract void setMiterLimit(float miterLimit);

    public abstract void setFilterQuality(int filterQuality);

    public abstract void setColorFilter(GraphicsColorFilter colorFilter);

    public abstract int getStrokeCap();

    public abstract int getStrokeJoin();

    public abstract void setBlendMode(int blendMode);

    public abstract void setStyle(int style);

    public abstract void setColor(long color);

    public abstract GraphicsPathEffect getPathEffect();

    public abstract void setAlpha(float alpha);

    public abstract float getMiterLimit();

    public abstract int getFilterQuality();
}
