package app.model;

/** How an operation ended, as carried by Outcome. */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
