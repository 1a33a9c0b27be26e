package scanner;

import android.graphics.Rect;

/** The overlay a barcode scanner view shows over its camera preview, framing the area that is scanned. */
public interface ViewFinder {
    void setupViewFinder();

    Rect getFramingRect();

    int getWidth();

    int getHeight();
}
