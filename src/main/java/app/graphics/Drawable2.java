/*
 * Drawing contract with draw and int width and height; Holder is a privately constructed singleton
 * exposed as an interface constant.
 */
package app.graphics;

public interface Drawable2 {
    Holder holder = Holder.instance;

    public abstract void draw();

    public abstract int getHeight();

    public abstract int getWidth();

    final class Holder {
        static final Holder instance = new Holder();
        private Holder() { }
    }
}
