package app.model;

/** How a ConnectionSpec reaches its peer: by host (MapProvider) or by path (PathProvider). */
public interface HandshakeType {
}
