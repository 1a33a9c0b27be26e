/*
 * Wraps a UUID as an immutable identifier whose equality and hash follow the UUID value.
 * Constructing it without a UUID, or with null, draws a random one.
 */
package cn.jiguang.identity;

import java.util.UUID;

import obfuse.NPStringFog;

public final class UniqueId {
    public static final UniqueId NIL = new UniqueId(new UUID(0, 0));
    private final UUID uuid;

    public UniqueId() {
        this(null);
    }

    public UniqueId(UUID uuid) {
        super();
        // Null, which the no-argument constructor passes, selects a random UUID, so uuid is never
        // null when equals and hashCode use it.
        if (uuid == null) {
            uuid = UUID.randomUUID();
        }
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            UniqueId other = (UniqueId) obj;
            if (uuid.compareTo(other.uuid) != 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return uuid.toString().replace(NPStringFog.decode(""), "");
    }

}
