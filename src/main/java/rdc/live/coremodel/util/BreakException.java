package rdc.live.coremodel.util;

/** Thrown to leave a forEach-style loop early. */
public class BreakException extends RuntimeException {

    public BreakException() {
        super(null, null, false, false);
    }
}
