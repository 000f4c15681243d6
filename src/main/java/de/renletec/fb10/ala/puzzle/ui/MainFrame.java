/*
 * Arranges the main window with GridBagLayout, adding the controller pane, the puzzle pane and the
 * log pane in that order. Initialize places the three injected panes, then sizes and shows the
 * frame, and then redraws the puzzle. All panes, the padding, the width and the height must be set
 * before initialize, since each is read there.
 */
package de.renletec.fb10.ala.puzzle.ui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Klasse für die Anzeige des Hauptfensters
 */
public class MainFrame extends JFrame {

  private Log log = LogFactory.getLog(MainFrame.class);
  
  private static final long serialVersionUID = -4632887450867806092L;
  //Konfigurations-Parameter
  private int width;
  private int height;

  /**
   * Unboxed into every Insets below, so initialize throws NullPointerException if it was never
   * set.
   */
  private Integer padding;
  
  // Anzuzeigende Komponenten
  private PuzzlePane puzzlePane;
  private ControllerPane controllerPane;
  private LogPane logPane;

  /**
   * Nachdem die beinhalteten Bereiche von Spring initialisiert wurden,
   * wird das Hauptfenster angezeigt.
   */
  public void initialize() {
    GridBagLayout gridBag = new GridBagLayout();
    // One constraints object is reused for all three panes. setConstraints stores a copy, so later
    // changes leave panes already registered alone. Settings that are not reassigned carry over,
    // though: gridheight 2 and weighty 0.66 also apply to the puzzle and log panes.
    GridBagConstraints c = new GridBagConstraints();

    // Layout für Hauptkomponente
    setLayout(gridBag);
 
    // Controller-Bereich
    c.insets = new Insets(padding,padding,padding, padding);
    c.gridwidth = 2;
    c.gridheight = 2;
    c.fill = GridBagConstraints.BOTH;
    c.weighty = 0.66;
    gridBag.setConstraints(controllerPane, c);
    this.getContentPane().add(controllerPane);

    // Puzzle-Bereich
    c.insets = new Insets(padding,0,padding, padding);
    // The left inset is 0 because the controller's right padding already forms the gap. REMAINDER
    // makes this the last cell in its row.
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill=GridBagConstraints.BOTH;
    c.weightx = 1.0;
    gridBag.setConstraints(puzzlePane, c);
    this.getContentPane().add(puzzlePane);
    
    // Log-Bereich
    c.insets = new Insets(0,padding,padding, padding);
    // The top inset is 0 and the other sides keep the padding; REMAINDER again ends the row.
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill=GridBagConstraints.BOTH;
    c.weightx = 1.0;
    gridBag.setConstraints(logPane, c);
    this.getContentPane().add(logPane);
    
    // Darstellung des Hauptfensters
    this.setSize(new Dimension(width, height));
    // The frame's resources are released when it is closed, rather than the window only being
    // hidden.
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.setState(Frame.NORMAL);
    // The pane is redrawn only after setVisible, because only then has the layout given it its
    // real size.
    this.setVisible(true);
    
    // Puzzle neu zeichnen, nachdem es skaliert wurde.
    this.puzzlePane.drawPuzzle();
  }

  /**
   * Getter/Setter für von Spring eingebundene Komponenten 
   */
  public PuzzlePane getPuzzle() {
    // Returns the same pane as getPuzzlePane.
    return puzzlePane;
  }

  public void setPuzzlePane(PuzzlePane puzzlePane) {
    this.puzzlePane = puzzlePane;
  }

  /**
   * Width and height default to 0 if Spring never sets them.
   */
  public void setHeight(int height) {
    this.height = height;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public ControllerPane getControllerPane() {
    return controllerPane;
  }

  public void setControllerPane(ControllerPane controllerPane) {
    this.controllerPane = controllerPane;
  }

  public PuzzlePane getPuzzlePane() {
    return puzzlePane;
  }

  public Integer getPadding() {
    return padding;
  }

  public void setPadding(Integer padding) {
    this.padding = padding;
  }

  public LogPane getLogPane() {
    return logPane;
  }

  public void setLogPane(LogPane logPane) {
    this.logPane = logPane;
  }
}
