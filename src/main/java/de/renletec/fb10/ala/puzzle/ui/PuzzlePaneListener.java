package de.renletec.fb10.ala.puzzle.ui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Klassen für das Nachziehen der beinhaltenden Zellen
 * bei Größenänderung des PuzzlePane
 */
public class PuzzlePaneListener implements ComponentListener {

  /**
   * Wird aktiviert, wenn sich die Größe des PuzzlePane ändert.
   */
  public void componentResized(ComponentEvent e) {
    // Assumes the listener is registered only on a PuzzlePane; any other source throws
    // ClassCastException. Every resize event triggers a full redraw.
    PuzzlePane pP = (PuzzlePane) e.getSource();
    pP.drawPuzzle();
  }

  public void componentMoved(ComponentEvent e) {
    // Nicht relevant
  }

  public void componentShown(ComponentEvent e) {
    // Nicht relevant
  }

  public void componentHidden(ComponentEvent e) {
    // Nicht relevant
  }
}
