/*
 * Runs the solver when triggered and replays its result on the puzzle pane. Each returned integer
 * selects a cell pane through getCellPanes, and the cells are moved in list order. Both the solver
 * and the puzzle pane must be set first.
 */
package de.renletec.fb10.ala.puzzle.ui;

import de.renletec.fb10.ala.puzzle.domain.PuzzleSolver;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Swing-Action, die beim Klick auf den Lösen Button 
 * ausgelöst wird
 */
public class SolveAction extends AbstractAction {

  private static final long serialVersionUID = -2903707571221565343L;
  PuzzlePane puzzlePane;
  PuzzleSolver solver;
  
  /**
   * Wird von Swing ausgelöst
   */
  public void actionPerformed(ActionEvent e) {
    // An empty list moves nothing, and every move finishes before the method returns.
    List<Integer> steps = solver.solve();
    for (Integer cur:steps) {
      CellPane cell = this.puzzlePane.getCellPanes().get(cur);
      this.puzzlePane.moveCell(cell);
    }

  }

  public PuzzlePane getPuzzlePane() {
    return puzzlePane;
  }

  public void setPuzzlePane(PuzzlePane puzzlePane) {
    this.puzzlePane = puzzlePane;
  }

  public PuzzleSolver getSolver() {
    return solver;
  }

  public void setSolver(PuzzleSolver solver) {
    this.solver = solver;
  }
}
