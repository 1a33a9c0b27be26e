// Stand-in for the old support library's android.support.v4.app.Fragment (com.android.support:support-fragment,
// not on the class path): ARouter's annotation processor looks this type up while it writes the route
// tables. The app uses androidx Fragments; nothing else refers to this class.
package android.support.v4.app;

public class Fragment {
}
