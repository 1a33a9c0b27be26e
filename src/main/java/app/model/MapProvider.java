package app.model;

/** The handshake type of a connection found by its host; ConnectionSpec requires a host for it. */
public final class MapProvider implements HandshakeType {
}
