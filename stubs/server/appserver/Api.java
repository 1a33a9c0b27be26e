package appserver;

/** One area's endpoints on the stand-in server ({@link AppServer} asks each registered area in turn). */
public interface Api {
    /** The whole response body for this request, or null when the path is not this area's. */
    String answer(AppServer server, Request request) throws Exception;
}
