package de.renletec.fb10.ala.puzzle.ui;

import de.renletec.fb10.ala.puzzle.domain.Position;
import de.renletec.fb10.ala.puzzle.domain.Puzzle;
import de.renletec.fb10.ala.puzzle.domain.PuzzleImpl;
import de.renletec.fb10.ala.puzzle.domain.PuzzleListener;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Klasse für die Anzeige des Puzzles: je Stein eine Zelle, die bei
 * jeder Bewegung des Puzzles verschoben wird
 */
public class PuzzlePane extends JPanel implements PuzzleListener {

  private static final long serialVersionUID = 3379413785620236262L;

  // Von Spring gesetzt
  private PuzzleImpl puzzle;
  private int movementTime;

  /**
   * Das Bild des gelösten Puzzles, <code>null</code> für Zahlen
   */
  private BufferedImage image;

  /**
   * Das auf die Größe des Bereichs skalierte Bild
   */
  private BufferedImage scaledImage;

  /**
   * Die Zellen, nach dem Schlüssel ihres Steins
   */
  private Map<Integer, CellPane> cellPanes = new HashMap<Integer, CellPane>();

  /**
   * Grundkonfiguration, wird von Spring initialisiert
   */
  public void initialize() {
    // Without a layout manager the bounds set in drawPuzzle stay as they are; a layout would move
    // the cells back.
    this.setLayout(null);
    this.addComponentListener(new PuzzlePaneListener());
  }

  /**
   * Zeichnet das Puzzle neu und skaliert dabei das Bild auf die Größe des Bereichs.
   */
  public void drawPuzzle() {
    drawPuzzle(true);
  }

  /**
   * Zeichnet die Zellen des aktuellen Zustands neu.
   *
   * @param aScaleImage false, wenn sich Bereich und Bild nicht geändert haben
   *                    und das skalierte Bild weiter gilt
   */
  public synchronized void drawPuzzle(boolean aScaleImage) {
    // Integer division leaves the remainder unused: a width of 403 with size 4 gives 100-pixel
    // cells and 3 free pixels.
    int size = puzzle.getSize();
    int cellWidth = getWidth() / size;
    int cellHeight = getHeight() / size;
    // Rescales only when asked or when nothing is cached yet. Without an image the cells show
    // numbers and nothing is scaled.
    if (image != null && (aScaleImage || scaledImage == null)) {
      // BufferedImage refuses a zero size, which the pane has before its first layout, so it is at
      // least 1 by 1.
      scaledImage = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = scaledImage.createGraphics();
      g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
      g.drawImage(image, 0, 0, scaledImage.getWidth(), scaledImage.getHeight(), null);
      g.dispose();
    }

    // Every call rebuilds all cells from the current state, so cellPanes always holds exactly the
    // cells last drawn.
    removeAll();
    cellPanes = new HashMap<Integer, CellPane>();
    Puzzle goal = new PuzzleImpl(puzzle.getDefaultGoalState());
    int[][] state = puzzle.getState();
    for (int i = 0; i < size; i++) {
      for (int j = 0; j < size; j++) {
        int key = state[i][j];
        if (key == Puzzle.KEY_BLANK_STONE) {
          continue;
        }
        CellPane cell = new CellPane(key);
        cell.setPuzzlePane(this);
        // getSubimage fails on a zero-sized area, so a pane smaller than size pixels gets cells
        // without an image.
        if (image != null && cellWidth > 0 && cellHeight > 0) {
          // Bildausschnitt an der Stelle des Steins im Zielzustand
          Position goalPos = goal.getPositionOf(key);
          cell.setImage(scaledImage.getSubimage(goalPos.getRow() * cellWidth,
              goalPos.getColumn() * cellHeight, cellWidth, cellHeight));
        }
        cell.initialize();
        // Column j gives x and row i gives y.
        cell.setBounds(j * cellWidth, i * cellHeight, cellWidth, cellHeight);
        add(cell);
        cellPanes.put(key, cell);
      }
    }
    validate();
    repaint();
  }

  /**
   * Lässt das Puzzle den Stein der Zelle auf das freie Feld schieben.
   */
  public void moveCell(CellPane aCell) {
    puzzle.move(aCell.getKey());
  }

  /**
   * Verschiebt die Zelle des bewegten Steins um eine Zelle in seine Richtung,
   * in etwa movementTime Millisekunden.
   *
   * @param aEvent die Liste [Schlüssel, Richtung]
   */
  public void puzzleUpdate(Puzzle aPuzzle, Object aEvent) {
    List<?> event = (List<?>) aEvent;
    // The key must have a cell. The blank never gets one.
    CellPane cell = cellPanes.get(event.get(0));
    int direction = (Integer) event.get(1);
    int dx = 0;
    // An unknown direction leaves dx and dy at 0, so the cell stays put while the loop still
    // waits.
    int dy = 0;
    if (direction == Puzzle.DIR_UP) {
      dy = -cell.getHeight();
    } else if (direction == Puzzle.DIR_DOWN) {
      dy = cell.getHeight();
    } else if (direction == Puzzle.DIR_LEFT) {
      dx = -cell.getWidth();
    } else if (direction == Puzzle.DIR_RIGHT) {
      dx = cell.getWidth();
    }

    // Ein Bild je 10 ms
    int x = cell.getX();
    int y = cell.getY();
    // At least one step, so times under 10 ms still move the cell. 55 ms gives 5 steps of 11 ms,
    // and 5 ms gives one step of 5 ms.
    int steps = Math.max(1, movementTime / 10);
    for (int s = 1; s <= steps; s++) {
      // Multiplying before dividing makes the last step land exactly on x + dx: 100 pixels in 3
      // steps gives 33, 66, 100.
      cell.setLocation(x + dx * s / steps, y + dy * s / steps);
      // Paints at once, because this method blocks its thread until the move ends; queued repaints
      // could not run in between.
      paintImmediately(0, 0, getWidth(), getHeight());
      try {
        Thread.sleep(movementTime / steps);
      } catch (InterruptedException e) {
        // Keeps the interrupt flag for the caller. The remaining steps still run, but without
        // pausing, since sleep throws at once while the flag is set.
        Thread.currentThread().interrupt();
      }
    }
  }

  public PuzzleImpl getPuzzle() {
    return puzzle;
  }

  public void setPuzzle(PuzzleImpl puzzle) {
    this.puzzle = puzzle;
  }

  public int getMovementTime() {
    return movementTime;
  }

  public void setMovementTime(int movementTime) {
    this.movementTime = movementTime;
  }

  public void setImage(BufferedImage image) {
    this.image = image;
  }

  public Map<Integer, CellPane> getCellPanes() {
    return cellPanes;
  }
}
