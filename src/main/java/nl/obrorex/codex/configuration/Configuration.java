package nl.obrorex.codex.configuration;

/**
 * A configuration that names the environment it was made for. Written from the file that implements it (the
 * in-house codex library is missing from the tree).
 */
public interface Configuration {
    String getEnvironmentName();
}
