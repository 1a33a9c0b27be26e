package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Starts the desktop program the README's way (xvfb-run, its main) and drives its window with real mouse input. */
public class TabbedTextAppletTest {
    @Test
    public void submitMovesTheTypedTextToTheOutputTabAndClosingEndsTheProgram() throws Exception {
        File out = File.createTempFile("tabbed", ".txt");
        Process p = new ProcessBuilder("xvfb-run", "-a", System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), Driver.class.getName())
                .redirectErrorStream(true).redirectOutput(out).start();
        boolean ended = p.waitFor(90, TimeUnit.SECONDS);
        if (!ended) p.destroyForcibly();
        String log = Files.readString(out.toPath());
        assertTrue(log, ended);
        assertEquals(log, 0, p.exitValue());
        assertTrue(log, log.contains("output=[hello\n] field=[]"));
    }

    /** Runs in the child JVM on the Xvfb display. */
    public static final class Driver {
        public static void main(String[] args) throws Exception {
            TabbedTextApplet.main(args);
            Robot robot = new Robot();
            robot.waitForIdle();
            robot.delay(500);
            JFrame frame = null;
            for (Frame f : Frame.getFrames()) if (f instanceof JFrame && f.isShowing()) frame = (JFrame) f;
            TabbedTextApplet applet = (TabbedTextApplet) frame.getContentPane().getComponent(0);
            SwingUtilities.invokeAndWait(() -> applet.getInputField().setText("hello"));
            JButton submit = applet.getSubmitButton();
            Point at = submit.getLocationOnScreen();
            robot.mouseMove(at.x + submit.getWidth() / 2, at.y + submit.getHeight() / 2);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.waitForIdle();
            robot.delay(300);
            System.out.println("output=[" + applet.getOutputArea().getText() + "] field=[" + applet.getInputText() + "]");
            JFrame shown = frame;
            SwingUtilities.invokeAndWait(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
            Thread.sleep(5000);
            System.exit(3);
        }
    }
}
