package app.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The submit button adds the input field's text to the output tab and clears the field. */
public class SubmitActionListener implements ActionListener {
    private final TabbedTextApplet applet;

    public SubmitActionListener(TabbedTextApplet applet) {
        this.applet = applet;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        applet.getOutputArea().append(applet.getInputText() + "\n");
        applet.getInputField().setText("");
    }
}
