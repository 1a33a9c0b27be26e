package app.model;

/** The handshake type of a connection found by its path; ConnectionSpec requires a path for it. */
public final class PathProvider implements HandshakeType {
}
