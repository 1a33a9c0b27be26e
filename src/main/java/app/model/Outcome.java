/*
 * Immutable triple of a value, a status and a success flag, readable through either the public
 * fields or the getters.
 */
package app.model;

import obfuse.NPStringFog;

public final class Outcome<T> {
    public final T value;
    public final Status status;
    public final boolean ok;

    public Outcome(T value, Status status, boolean ok) {
        this.value = value;
        this.status = status;
        this.ok = ok;
    }

    public T getValue() {
        return value;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isOk() {
        return ok;
    }

    @Override
    public String toString() {
        // Concatenates all three fields, so a null value or status prints as "null".
        return NPStringFog.decode("") + value + NPStringFog.decode("") + status + NPStringFog.decode("") + ok + "";
    }
}
