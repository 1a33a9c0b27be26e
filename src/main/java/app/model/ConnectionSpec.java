/*
 * Holds the settings of one connection in public final fields and checks them when the object is
 * built. The constructor assigns every field and then calls validate, so an instance whose
 * handshake type needs a host or path it lacks never escapes the constructor. The getters return
 * the same values as the public fields.
 */
package app.model;

import obfuse.NPStringFog;

import extensions.Extension;

public final class ConnectionSpec {
    public final String name;
    public final boolean enabled;
    public final boolean reusable;
    public final boolean masked;
    public final Boolean optional;
    public final Long timeout;
    public final String host;
    public final String path;
    public final Extension policy;
    public final HandshakeType handshakeType;

    /**
     * Parameter order differs from field order (optional and timeout come before the flags; path
     * comes before host), so callers must pass arguments positionally in this order.
     */
    public ConnectionSpec(String name,
                          Boolean optional,
                          Long timeout,
                          boolean enabled,
                          boolean masked,
                          boolean reusable,
                          String path,
                          String host,
                          Extension policy,
                          HandshakeType handshakeType) {
        this.name = name;
        this.optional = optional;
        this.timeout = timeout;
        this.enabled = enabled;
        this.masked = masked;
        this.reusable = reusable;
        this.path = path;
        this.host = host;
        this.policy = policy;
        this.handshakeType = handshakeType;
        // Runs last so both checks see fully assigned fields.
        validate();
    }

    /**
     * A handshake type that is both a MapProvider and a PathProvider must have a non-empty host
     * and a non-empty path. If the matching host or path is null, isEmpty throws
     * NullPointerException instead.
     */
    public final void validate() {
        if (handshakeType instanceof MapProvider && host.isEmpty()) {
            throw new IllegalArgumentException(name + NPStringFog.decode(""));
        }
        if (handshakeType instanceof PathProvider && path.isEmpty()) {
            throw new IllegalArgumentException(name + NPStringFog.decode(""));
        }
    }

    public HandshakeType getHandshakeType() {
        return handshakeType;
    }

    public String getPath() {
        return path;
    }

    public String getHost() {
        return host;
    }

    public Long getTimeout() {
        return timeout;
    }

    public Extension getPolicy() {
        return policy;
    }

    public String getName() {
        return name;
    }

    public boolean isReusable() {
        return reusable;
    }

    public boolean isMasked() {
        return masked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Boolean getOptional() {
        return optional;
    }
}
