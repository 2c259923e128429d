/*
 * Reports which kind of media info view is showing, stream, fragment or podcast, and its height.
 */
package nl.obleria.npo.radio1.activities.interfaces;

public interface MediaInfoViewController {
    ViewType getCurrentViewType();
    float getCurrentViewHeight();

    enum ViewType {
        STREAM,
        FRAGMENT,
        PODCAST
    }
}
