/*
 * Maps between item indices and keys, gives content types and the item count, and composes one
 * item per renderItem call.
 */
package app.lazylist;

public interface LazyListItemProvider {

    Object getContentType(int index);

    Object getKey(int index);

    int getIndexOf(Object key);

    int getItemCount();

    void renderItem(int index, Object key, androidx.compose.runtime.Composer composer, int changed);
}
