/*
 * Builds a Swing applet whose content pane is a border-laid main panel with three parts: a top row
 * (a prompt, an input field, a status label and three combo boxes), a two-tab pane, and a button
 * panel with one submit button. Each component is created lazily by its getter, cached in a public
 * field and reused on later calls, so a single call to getMainPanel pulls in every other getter.
 * The constructor runs buildUi, so the whole tree exists before the applet is shown, and main
 * wraps the applet in a frame for standalone use. The first tab is a two-row grid of six labelled,
 * read-only, wrapping text areas, and the second holds one read-only output area. Clicks and combo
 * selections go to listener classes that receive this applet.
 */
package app.tabs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import obfuse.NPStringFog;

/**
 * Each getter below checks its field for null, builds the component once and stores it, so
 * repeated calls return the same instance and listeners are registered only once per component.
 */
public class TabbedTextApplet
  extends JApplet {
 

  /**
   * Needed because JApplet is serializable; changing the value makes streams written with the old
   * value fail to deserialize.
   */
  public static final long serialVersionUID = -1934962385592030162L;
  
  /** A constant holding the default size of the Applet */
  public final static Dimension DEFAULT_SIZE = new Dimension(600, 400);

  /** A constant holding the title of the Applet */
  public static      String     TITLE        = NPStringFog.decode("");

  /** The BorderLayout Swing Panel that serves as the Applet's ContentPane. */
  public JPanel       mainPanel  = null;

  /** The JTabbedPane holding the tabs of the Applet */
  public JTabbedPane   tabbedPane = null;

  /** The JPanel holding the tab with the output text area */
  public JPanel     textPanel   = null;

  /** The JPanel used to hold the information located at the top of the Applet. */
  public JPanel topPanel = null;

  /** The submit button shown in the button panel. */
  public JButton           submitButton    = null;

  /** The JPanel holding the submit button. */
  public JPanel               buttonPanel     = null;

  /** The text area shown in the last tab */
  public JTextArea outputArea      = null;

  /** The first JComboBox in the top panel. */
  public JComboBox firstCombo     = null;

  /**
   * Built by getSecondCombo from secondChoices, with no listener attached.
   */
  public JComboBox      secondCombo   = null;

  /**
   * Built by getThirdCombo from thirdChoices, with no listener attached.
   */
  public JComboBox      thirdCombo    = null;

  /**
   * Read only when getThirdCombo first builds its combo, so any change to these entries must
   * happen before that call.
   */
  public String[] thirdChoices       = new String[] { NPStringFog.decode(""), "" }; //$NON-NLS-1$ //$NON-NLS-2$

  /** The choices of the second combo box */
  public String[] secondChoices      = new String[] { NPStringFog.decode(""), NPStringFog.decode(""), "" };  //$NON-NLS-1$ //$NON-NLS-2$

  /** The choices of the first combo box */
  public String[] firstChoices       = new String[] { NPStringFog.decode(""), NPStringFog.decode(""), "" };  //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * Created in getTopPanel and placed after the input field; stays null until that method runs.
   */
  public JLabel statusLabel = null;
  
  /**
   * Created in getTopPanel as the first component of the top row.
   */
  public JLabel promptLabel = null;

	/**
	 * The text field in the top panel.
	 */
	public JTextField inputField  = null;
	
  /**
   * Holds the six cell panels; built by getGridPanel.
   */
  public JPanel gridPanel = null;
  /**
   * Unlike the other cell labels, this one is created by getGridPanel, not by its cell panel
   * getter.
   */
  public JLabel cell1Label = null;
  public JTextArea cell1Area = null;
  public JPanel cell1Panel = null;
  public JPanel cell2Panel = null;
  public JLabel cell2Label = null;
  public JTextArea cell2Area = null;
  public JPanel cell3Panel = null;
  public JLabel cell3Label = null;
  public JTextArea cell3Area = null;
  public JPanel cell4Panel = null;
  public JLabel cell4Label = null;
  public JTextArea cell4Area = null;
  public JPanel cell5Panel = null;
  public JLabel cell5Label = null;
  public JTextArea cell5Area = null;
  public JPanel cell6Panel = null;
  public JLabel cell6Label = null;
  public JTextArea cell6Area = null;
  /**
   * Each cell scroll pane shows the matching cell text area as its viewport view.
   */
  public JScrollPane cell4Scroll = null;
  public JScrollPane cell1Scroll = null;
  public JScrollPane cell2Scroll = null;
  public JScrollPane cell3Scroll = null;
  public JScrollPane cell5Scroll = null;
  public JScrollPane cell6Scroll = null;

  /**
   * After this returns, every field reachable from getMainPanel is already built.
   */
  public TabbedTextApplet() {
    buildUi();
  }

	public final String getInputText() {
		// Depends on inputField already existing; the constructor's buildUi creates it through
		// getMainPanel, getTopPanel and getInputField.
		return this.inputField.getText();
	}
  
  /**
   * "Main" method typically used for applications
   * @param args
   */
  public static void main(String[] args) {
    TabbedTextApplet tta = new TabbedTextApplet();
    JFrame jf = new JFrame(TITLE);
    jf.addWindowListener(new WindowCloseListener(tta));
    // The constraint goes through where, so if it is empty the frame's BorderLayout receives null
    // and puts the applet in its centre.
    jf.add(where(NPStringFog.decode("")), tta); //$NON-NLS-1$
    
    // The getters return cached components, so this sets the same main panel as content pane again
    // instead of building a new tree.
    tta.buildUi();
    // Outside a browser nothing drives the applet lifecycle, so start is called directly; init is
    // not called.
    tta.start();
    
    jf.setSize(DEFAULT_SIZE);
    // pack resizes the frame to its components' preferred sizes, replacing the size set on the
    // line before.
    jf.pack();
    jf.setVisible(true);
  }



  /**
   * Obtains the button panel for this applet.
   * @return the button panel
   */
  public final JPanel getButtonPanel() {
    if (this.buttonPanel == null) {
      this.buttonPanel = new JPanel();
      // A null constraint appends the button under the panel's default FlowLayout.
      this.buttonPanel.add(getSubmitButton(), null);
    }
    
    return this.buttonPanel;
  }



  public final JComboBox getThirdCombo() {
    if (this.thirdCombo == null) {
      // thirdChoices must be filled before this first call, since the array is read only here.
      this.thirdCombo = new JComboBox(thirdChoices);
    }
    return this.thirdCombo;
  }


  /**
 * @return the inputField
 */
@SuppressWarnings("boxing")
public final JTextField getInputField() {
	if (this.inputField == null) {
		this.inputField = new JTextField();
	    this.inputField
	            .setFont(new Font(
	                    NPStringFog.decode(""), Font.PLAIN, 12));
	        this.inputField.setText("");
		
		// The top panel's FlowLayout honours preferred sizes, so the field stays 26 by 20 pixels
		// whatever the length of its text.
		this.inputField.setPreferredSize(new Dimension(26, 20));
	}

	return this.inputField;
}

  public final JButton getSubmitButton() {
    if (this.submitButton == null) {
      this.submitButton = new JButton();
      this.submitButton.setText(NPStringFog.decode(""));
      // Registered inside the null check, so the button gets exactly one listener however often
      // the getter is called.
      this.submitButton.addActionListener(new SubmitActionListener(this));
    }
    
    return this.submitButton;
  }
  
  public final JPanel getTextPanel() {
    if (this.textPanel == null) {
      this.textPanel  = new JPanel();
      
      this.textPanel .setLayout(
          new BorderLayout());
      // The output area is added directly, without a scroll pane, unlike the grid cells.
      this.textPanel.add( getOutputArea(), where(NPStringFog.decode(""))); //$NON-NLS-1$
    }
    
    return this.textPanel;
  }

  public final JTextArea getOutputArea() {
    if (this.outputArea == null) {
      this.outputArea = new JTextArea();
      // Read-only for the user; only code can change its text.
      this.outputArea.setEditable(false);
      
    }
    return this.outputArea;
  }

  public final JPanel getMainPanel() {
    if (this.mainPanel == null) {
      this.mainPanel = new JPanel();
      this.mainPanel.setLayout(new BorderLayout());
      // Each part goes to the region named by where; BorderLayout keeps one component per region,
      // so two adds resolving to the same region leave only the later one shown.
      this.mainPanel.add(this.getTabbedPane(), where(NPStringFog.decode(""))); //$NON-NLS-1$ //$NON-NLS-2$
      this.mainPanel.add(this.getTopPanel(), where(NPStringFog.decode(""))); //$NON-NLS-1$ //$NON-NLS-2$
      
      this.mainPanel.add(this.getButtonPanel(), where(NPStringFog.decode(""))); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    return this.mainPanel;
  }
  
  public final JTabbedPane getTabbedPane() {
    if (this.tabbedPane== null) {
      // The grid panel is added first and is tab index 0; the text panel is index 1.
      this.tabbedPane= new JTabbedPane();
      // Grid
      this.tabbedPane.addTab(NPStringFog.decode(""), null, getGridPanel(), null); //$NON-NLS-1$ 
      // Textual output
      this.tabbedPane.addTab(NPStringFog.decode(""), null, getTextPanel(), null); //$NON-NLS-1$
    }
    
    return this.tabbedPane;
  }

  /**
   * Get the panel at the top of the applet.
   */
  public final JPanel getTopPanel() {
    if (this.topPanel == null) {
      // promptLabel and statusLabel are created only here, so those fields stay null until the top
      // panel is first requested.
      this.promptLabel = new JLabel();
      promptLabel.setText(NPStringFog.decode(""));
      this.statusLabel = new JLabel();
      statusLabel.setText(NPStringFog.decode("")); //$NON-NLS-1$
      this.topPanel  = new JPanel();
      // Preferred width 640 is wider than DEFAULT_SIZE's 600.
      this.topPanel.setPreferredSize(new Dimension(640, 34));
      // Under the default FlowLayout the components appear left to right in this add order,
      // wrapping to a new row when the width runs out.
      this.topPanel.add(promptLabel, null);
      this.topPanel.add(getInputField(), null);
      this.topPanel.add(statusLabel, null);
      this.topPanel.add(getFirstCombo(), null);
      this.topPanel.add(getSecondCombo(), null);
      this.topPanel.add(getThirdCombo(), null);
    }
    
    return this.topPanel;
  }

  
  public final JComboBox getFirstCombo() {
    if (this.firstCombo == null) {
      this.firstCombo = new JComboBox(firstChoices);
      // Only the first combo gets a listener, registered once when the combo is built.
      this.firstCombo.addActionListener(new FirstComboListener(this));
    }
    return this.firstCombo;
  }

  /**
   * This returns the panel with the grid layout; the first tab.
   * @return
   */
  public final JPanel getGridPanel() {
    if (this.gridPanel == null) {
      // Must run before getCell1Panel, because that getter adds this field without creating it.
      this.cell1Label = new JLabel();
      this.cell1Label.setText(NPStringFog.decode(""));
      // With rows fixed at 2, GridLayout derives the column count from the components: six cells
      // give (6 + 2 - 1) / 2 = 3 columns. The cells fill row by row, so cells 1 to 3 form the top
      // row and 4 to 6 the bottom row.
      GridLayout layout = new GridLayout();
      layout.setRows(2);
      // One-pixel gaps between cells in both directions.
      layout.setHgap(1);
      layout.setVgap(1);
      layout.setColumns(3);
      this.gridPanel = new JPanel();
      this.gridPanel.setLayout(layout);
      this.gridPanel.add(getCell1Panel(), null);
      this.gridPanel.add(getCell2Panel(), null);
      this.gridPanel.add(getCell3Panel(), null);
      this.gridPanel.add(getCell4Panel(), null);
      this.gridPanel.add(getCell5Panel(), null);
      this.gridPanel.add(getCell6Panel(), null);
    }
    return this.gridPanel;
  }


  

  /**
   * @return the cell6Panel
   */
  public final JPanel getCell6Panel() {
    if (this.cell6Panel == null) {
      this.cell6Label = new JLabel();
      this.cell6Label.setText(NPStringFog.decode(""));
      this.cell6Panel = new JPanel();
      this.cell6Panel.setLayout(new BorderLayout());
      // If the constraint for both adds is empty, both map to null (the centre), and the scroll
      // pane added next replaces the label there.
      this.cell6Panel.add(this.cell6Label, where(NPStringFog.decode("")));
      this.cell6Panel.add(getCell6Scroll(), where(NPStringFog.decode("")));
    }
    return this.cell6Panel;
  }

  /**
 * @return the scroll area for cell 6
 */
public final JScrollPane getCell6Scroll() {
	if (this.cell6Scroll == null) {
	      this.cell6Scroll = new JScrollPane();
	      // The area becomes the viewport view, so it scrolls vertically once its wrapped text
	      // exceeds the visible height.
	      this.cell6Scroll.setViewportView( getCell6Area());
	}
	return this.cell6Scroll;
}

/**
   * @return the cell6Area
   */
  public final JTextArea getCell6Area() {
    if (this.cell6Area == null) {
      this.cell6Area = new JTextArea();
      this.cell6Area.setEditable(false);
      // Lines break at the area width, at character boundaries since word wrapping is not enabled,
      // so the text never needs horizontal scrolling.
      this.cell6Area.setLineWrap(true);
    }
    return this.cell6Area;
  }

  /**
   * @return the cell1Panel
   */
  public final JPanel getCell1Panel() {
    // Relies on cell1Label having been set by getGridPanel; if this runs first, the label field is
    // still null when it is added.
    if (this.cell1Panel == null) {
      this.cell1Panel = new JPanel();
      this.cell1Panel.setLayout(new BorderLayout());
      this.cell1Panel.add(this.cell1Label, where(NPStringFog.decode("")));
      this.cell1Panel.add(getCell1Scroll(), where(NPStringFog.decode("")));
    }
    return this.cell1Panel;
  }

  /**
 * @return the cell1Scroll
 */
public final JScrollPane getCell1Scroll() {
	if (this.cell1Scroll == null) {
		this.cell1Scroll = new JScrollPane();
		this.cell1Scroll.setViewportView( getCell1Area());
	}
	return this.cell1Scroll;
}

/**
   * @return the cell1Area
   */
  @SuppressWarnings("boxing")
  public final JTextArea getCell1Area() {
    if (this.cell1Area == null) {
      this.cell1Area = new JTextArea();
      this.cell1Area.setEditable(false);
	  this.cell1Area.setLineWrap(true);
    }
    return this.cell1Area;
  }



  /**
   * @return the cell4Panel
   */
  public final JPanel getCell4Panel() {
    if (this.cell4Panel == null) {
      // Cells 2 to 6 create their own labels inside their panel getters, so they do not depend on
      // call order.
      this.cell4Label = new JLabel();
      this.cell4Label.setText(NPStringFog.decode(""));
      this.cell4Panel = new JPanel();
      this.cell4Panel.setLayout(new BorderLayout());
      this.cell4Panel.add(this.cell4Label, where(NPStringFog.decode("")));
      this.cell4Panel.add(getCell4Scroll(), where(NPStringFog.decode("")));
      
    }
    return this.cell4Panel;
  }
  
  /**
 * @return the cell4 Scroll
 */
public final JScrollPane getCell4Scroll() {
	if (this.cell4Scroll == null) {
	      this.cell4Scroll = new JScrollPane();
	      this.cell4Scroll.setViewportView( getCell4Area());
	      
	}
	return this.cell4Scroll;
}

/**
   * @return the cell4Area
   */
  public final JTextArea getCell4Area() {
    if (this.cell4Area == null) {
      this.cell4Area = new JTextArea();
      this.cell4Area.setEditable(false);
      // Same read-only, wrapping setup as every other cell area.
      this.cell4Area.setLineWrap(true);
    }
    return this.cell4Area;
  }

  /**
   * @return the cell2Panel
   */
  @SuppressWarnings("boxing")
  public final JPanel getCell2Panel() {
    if (this.cell2Panel == null) {
      this.cell2Label = new JLabel();
      this.cell2Label.setText(NPStringFog.decode(""));
      
      this.cell2Panel = new JPanel();
      this.cell2Panel.setLayout(new BorderLayout());
      this.cell2Panel.add(this.cell2Label, where(NPStringFog.decode("")));
      this.cell2Panel.add(getCell2Scroll(), where(NPStringFog.decode("")));
      
    }
    return this.cell2Panel;
  }

/**
 * @return the cell2Scroll
 */
public final JScrollPane getCell2Scroll() {
	if (this.cell2Scroll == null) {
	      this.cell2Scroll = new JScrollPane();
	      this.cell2Scroll.setViewportView( getCell2Area());
	}
	return this.cell2Scroll;
}

/**
   * @return the cell2Area
   */
  public final JTextArea getCell2Area() {
    if (this.cell2Area == null) {
      this.cell2Area = new JTextArea();
      this.cell2Area.setEditable(false);
      this.cell2Area.setLineWrap(true);
    }
    return this.cell2Area;
  }



  /**
   * @return the cell3Panel
   */
  public final JPanel getCell3Panel() {
    // Third cell, ending the grid's top row.
    if (this.cell3Panel == null) {
      this.cell3Label = new JLabel();
      this.cell3Label.setText(NPStringFog.decode(""));
      
      this.cell3Panel = new JPanel();
      this.cell3Panel.setLayout(new BorderLayout());
      this.cell3Panel.add(this.cell3Label, where(NPStringFog.decode("")));
      this.cell3Panel.add(getCell3Scroll(), where(NPStringFog.decode("")));
    }
    return this.cell3Panel;
  }

  /**
 * @return the Cell3Scroll
 */
public final JScrollPane getCell3Scroll() {
	if (this.cell3Scroll == null) {
	      this.cell3Scroll = new JScrollPane();
	      this.cell3Scroll.setViewportView( getCell3Area());
	}
	return this.cell3Scroll;
}
/**
   * @return the cell3Area
   */
  public final JTextArea getCell3Area() {
    if (this.cell3Area == null) {
      this.cell3Area = new JTextArea();
      this.cell3Area.setEditable(false);
      this.cell3Area.setLineWrap(true);
    }
    return this.cell3Area;
  }



  /**
   * @return the cell5Panel
   */
  public final JPanel getCell5Panel() {
    // Fifth cell, in the middle of the bottom row.
    if (this.cell5Panel == null) {
      this.cell5Label = new JLabel();
      this.cell5Label.setText(NPStringFog.decode(""));
      
      this.cell5Panel = new JPanel();
      this.cell5Panel.setLayout(new BorderLayout());
      this.cell5Panel.add(this.cell5Label, where(NPStringFog.decode("")));
      this.cell5Panel.add(getCell5Scroll(), where(NPStringFog.decode("")));
    }
    return this.cell5Panel;
  }
  
  /**
 * @return the cell5Scroll
 */
public final JScrollPane getCell5Scroll() {
	if (this.cell5Scroll == null) {
	      this.cell5Scroll = new JScrollPane();
	      this.cell5Scroll.setViewportView( getCell5Area());
	}
	return this.cell5Scroll;
}

/**
   * @return the cell5Area
   */
  public final JTextArea getCell5Area() {
    if (this.cell5Area == null) {
      this.cell5Area = new JTextArea();
      this.cell5Area.setEditable(false);
      this.cell5Area.setLineWrap(true);
    }
    return this.cell5Area;
  }

  public final JComboBox getSecondCombo() {
    if (this.secondCombo == null) {
      // secondChoices is read only here, when the combo is created.
      this.secondCombo = new JComboBox(this.secondChoices);
    }
    return this.secondCombo;
  }
  /** A BorderLayout constraint, or none (null: the centre) where the hidden one is empty, which BorderLayout refuses. */
  static String where(String constraint) {
    // isEmpty throws NullPointerException on a null argument, so callers must pass a non-null
    // string.
    return constraint.isEmpty() ? null : constraint;
  }

  /**
   * This method creates and shows the GUI
   */
  public void buildUi() {
    // Sets the applet to 600 by 400 pixels; when run from main, the frame's pack then decides the
    // final size.
    setSize(DEFAULT_SIZE);
    // getMainPanel pulls in every other getter, so this single call builds the whole tree; a
    // repeat call reuses the cached panel.
    setContentPane(this.getMainPanel()); 
    // TITLE becomes the component name and is also the frame title in main.
    setName( TITLE);
  }
}
