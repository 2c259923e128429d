/*
 * Opens an InputStream for the resource named by a fully qualified name.
 */
package app.stream;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface StreamProvider {

    public InputStream openStream(FqName fqName);
}
