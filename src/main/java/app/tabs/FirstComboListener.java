package app.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Choosing in the first combo box shows the choice in the status label. */
public class FirstComboListener implements ActionListener {
    private final TabbedTextApplet applet;

    public FirstComboListener(TabbedTextApplet applet) {
        this.applet = applet;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        applet.statusLabel.setText(String.valueOf(applet.getFirstCombo().getSelectedItem()));
    }
}
