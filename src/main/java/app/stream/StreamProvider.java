package app.stream;

import java.io.InputStream;

import jh.c_2;

public interface StreamProvider {

    /**
     * Opens an input stream for the class named by fqName.
     */
    public InputStream openStream(c_2 fqName);
}
