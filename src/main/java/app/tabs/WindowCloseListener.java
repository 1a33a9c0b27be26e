package app.tabs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the frame stops the applet and ends the program. */
public class WindowCloseListener extends WindowAdapter {
    private final TabbedTextApplet applet;

    public WindowCloseListener(TabbedTextApplet applet) {
        this.applet = applet;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
    }
}
