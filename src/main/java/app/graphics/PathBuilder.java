/*
 * Path-building contract with absolute and relative move, line and cubic calls, quadTo, arcTo and
 * close. It also covers rectangle and PathShape appends, an int fill type, emptiness and convexity
 * queries, and both rewind and reset. PathFactory returns an AndroidPathBuilder for it, and
 * PathMeasurer takes one in setPath and getSegment.
 */
package app.graphics;

import app.geometry.PathShape;
import app.geometry.RectArea;

public interface PathBuilder {
    public abstract boolean isConvex();

    public abstract void moveTo(float x, float y);

    public abstract void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    public abstract void close();

    public abstract void quadTo(float x1, float y1, float x2, float y2);

    public abstract void arcTo(float x, float y, float x2, float y2);

    /**
     * combine receives two other builders and an int op code and reports the outcome as a boolean.
     */
    public abstract boolean combine(PathBuilder a, PathBuilder b, int op);

    public abstract void setFillType(int fillType);

    public abstract int getFillType();

    public abstract void relativeMoveTo(float relativeX, float relativeY);

    public abstract void relativeCubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    public abstract boolean isEmpty();

    public abstract void addRect(RectArea rectangleF);

    public abstract void relativeLineTo(float x, float y);

    public abstract void lineTo(float x, float y);

    /**
     * addPath takes a PathShape, not another PathBuilder.
     */
    public abstract void addPath(PathShape polygonPath);

    public abstract void rewind();

    public abstract void reset();
}
