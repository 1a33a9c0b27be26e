package extensions;

/** A policy extension attached to a connection spec (app.model.ConnectionSpec). */
public interface Extension {
}
