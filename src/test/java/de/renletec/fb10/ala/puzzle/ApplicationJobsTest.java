/*
 * Builds the whole application from app-context.xml before each test and disposes of it after,
 * then drives the controller pane's sliders, buttons and combo boxes and clicks on cells, the way
 * a user would. Each action runs on the event dispatch thread through onEdt, which first waits for
 * queued events to finish, so the assertions that follow see the finished result. Controls are
 * picked by their index in find's depth-first order, and assertCellsShowState checks each cell's
 * bounds against the puzzle model's positions after each change.
 */
package de.renletec.fb10.ala.puzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.renletec.fb10.ala.puzzle.algorithm.ManhattenHeuristicImpl;
import de.renletec.fb10.ala.puzzle.algorithm.SimpleHeuristicImpl;
import de.renletec.fb10.ala.puzzle.domain.Position;
import de.renletec.fb10.ala.puzzle.domain.Puzzle;
import de.renletec.fb10.ala.puzzle.domain.PuzzleImpl;
import de.renletec.fb10.ala.puzzle.domain.PuzzleSolver;
import de.renletec.fb10.ala.puzzle.ui.CellPane;
import de.renletec.fb10.ala.puzzle.ui.ControllerPane;
import de.renletec.fb10.ala.puzzle.ui.MainFrame;
import de.renletec.fb10.ala.puzzle.ui.PuzzlePane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Je Aufgabe des Programms ein Test, über die Komponenten aus app-context.xml
 */
public class ApplicationJobsTest {

  /**
   * A new context is built in start and closed in stop, so no test sees beans or puzzle moves left
   * by another.
   */
  private ClassPathXmlApplicationContext context;
  private MainFrame frame;
  private PuzzleImpl puzzle;
  private PuzzlePane puzzlePane;
  private ControllerPane controllerPane;
  private Robot robot;

  @Before
  public void start() throws Exception {
    context = new ClassPathXmlApplicationContext("app-context.xml");
    // getBean by type needs exactly one bean of that type in the context, otherwise Spring throws.
    frame = context.getBean(MainFrame.class);
    puzzle = context.getBean(PuzzleImpl.class);
    puzzlePane = frame.getPuzzlePane();
    controllerPane = frame.getControllerPane();
    // The Robot serves only waitForIdle here; creating it fails in a headless environment, so
    // these tests need a display.
    robot = new Robot();
    // Schnelle Verschiebung
    setValue(slider(2), 1);
  }

  @After
  public void stop() throws Exception {
    // The frame is disposed of on the event dispatch thread before the context that created it is
    // closed.
    onEdt(() -> frame.dispose());
    context.close();
  }

  @Test
  public void startShowsMainFrame() throws Exception {
    assertTrue(frame.isShowing());
    assertTrue(controllerPane.isShowing());
    assertTrue(puzzlePane.isShowing());
    assertTrue(frame.getLogPane().isShowing());
    // A 4 by 4 puzzle has 16 fields, and drawPuzzle creates no cell for the blank, which leaves
    // 15.
    assertEquals(15, puzzlePane.getCellPanes().size());
    assertCellsShowState();
  }

  @Test
  public void shuffleMovesPuzzleOffGoal() throws Exception {
    // Indices count matching components in find's depth-first order under the controller pane, so
    // reordering controls there changes which control each index reaches.
    setValue(slider(1), 5);
    click(button(1));
    assertNotEquals(0, puzzle.compareTo(goal()));
    assertCellsShowState();
  }

  @Test
  public void solveReachesGoalAndLogs() throws Exception {
    setValue(slider(1), 10);
    click(button(1));
    // The assertions right after rely on the solve and the moves it makes having finished by the
    // time invokeAndWait returns.
    onEdt(() -> button(0).doClick());
    assertEquals(0, puzzle.compareTo(goal()));
    assertCellsShowState();
    String log = find(frame.getLogPane(), JTextArea.class).get(0).getText();
    // The whole log text is the failure message, so a failing run shows what was logged.
    assertTrue(log, log.contains("Steps to solve"));
  }

  @Test
  public void sizeSliderSetsProblemSize() throws Exception {
    setValue(slider(0), 3);
    assertEquals(3, puzzle.getSize());
    assertEquals(0, puzzle.compareTo(goal()));
    // A 3 by 3 grid gives 9 fields minus the blank, so 8 cells.
    assertEquals(8, puzzlePane.getCellPanes().size());
    assertCellsShowState();
  }

  @Test
  public void speedSliderSetsMovementTime() throws Exception {
    // With 500, puzzleUpdate moves a cell in 500 / 10 = 50 steps of 10 ms each; the value 1 set in
    // start gives max(1, 0) = 1 step with a sleep of 1 ms, which keeps the moves in the other
    // tests short.
    setValue(slider(2), 500);
    assertEquals(500, puzzlePane.getMovementTime());
  }

  @Test
  public void heuristicSelectorSetsSolverHeuristic() throws Exception {
    PuzzleSolver solver = context.getBean(PuzzleSolver.class);
    assertTrue(solver.getHeuristic() instanceof ManhattenHeuristicImpl);
    onEdt(() -> combo(0).setSelectedIndex(1));
    assertTrue(solver.getHeuristic() instanceof SimpleHeuristicImpl);
  }

  @Test
  public void imageSelectorSwitchesNumbersAndPicture() throws Exception {
    onEdt(() -> combo(1).setSelectedIndex(1));
    for (CellPane cell : puzzlePane.getCellPanes().values()) {
      assertNull(cell.getImage());
      assertEquals(cell.getKey().toString(), find(cell, JLabel.class).get(0).getText());
    }
    onEdt(() -> combo(1).setSelectedIndex(0));
    for (CellPane cell : puzzlePane.getCellPanes().values()) {
      assertNotNull(cell.getImage());
    }
  }

  @Test
  public void clickMovesOnlyTileNextToBlank() throws Exception {
    // Im Zielzustand liegt 15 links neben dem freien Feld
    CellPane cell = puzzlePane.getCellPanes().get(15);
    int x = cell.getX();
    click(cell);
    // The bottom-right field, index 3 in both dimensions, holds the blank in the goal, so 15 now
    // sits there.
    assertEquals(15, puzzle.getState()[3][3]);
    // A tile sliding right shifts by exactly one cell width, the dx that puzzleUpdate uses for
    // DIR_RIGHT.
    assertEquals(x + cell.getWidth(), cell.getX());

    int[][] before = puzzle.getState();
    // Tile 1 is not next to the blank, so the click must leave the state as it was.
    click(puzzlePane.getCellPanes().get(1));
    assertArrayEquals(before, puzzle.getState());
  }

  @Test
  public void resizeRedrawsCells() throws Exception {
    int width = puzzlePane.getCellPanes().get(1).getWidth();
    onEdt(() -> frame.setSize(frame.getWidth() + 200, frame.getHeight() + 100));
    // Waiting for idle lets the resize events and the redraw they trigger finish before the cell
    // is read again.
    robot.waitForIdle();
    assertNotEquals(width, puzzlePane.getCellPanes().get(1).getWidth());
    // Der Bereich liegt ganz in dem Teil des Fensters, der gezeichnet wird
    Point corner = SwingUtilities.convertPoint(puzzlePane, puzzlePane.getWidth(), puzzlePane.getHeight(), frame);
    // The pane's lower right corner, converted to frame coordinates, must not lie beyond the
    // frame's width or height.
    assertTrue(corner.x <= frame.getWidth() && corner.y <= frame.getHeight());
    assertCellsShowState();
  }

  /**
   * Jede Zelle liegt an der Stelle ihres Steins, in der Größe des Bereichs durch die Puzzlegröße.
   */
  private void assertCellsShowState() {
    int size = puzzle.getSize();
    // Integer division matches drawPuzzle, so on a 4 by 4 puzzle a 402 pixel wide pane gives cells
    // 100 wide.
    int cellWidth = puzzlePane.getWidth() / size;
    int cellHeight = puzzlePane.getHeight() / size;
    for (CellPane cell : puzzlePane.getCellPanes().values()) {
      Position pos = puzzle.getPositionOf(cell.getKey());
      // X pairs with getRow and Y with getColumn, the same pairing PuzzlePane uses to cut image
      // sections; a key at row 2 and column 1 with 100 by 100 cells is expected at (200, 100).
      assertEquals(pos.getRow() * cellWidth, cell.getX());
      assertEquals(pos.getColumn() * cellHeight, cell.getY());
      assertEquals(cellWidth, cell.getWidth());
      // Beschriftung oder Bildausschnitt füllt die Zelle bis auf den Rand
      assertEquals(cellWidth - 2, cell.getComponent(0).getWidth());
    }
  }

  private Puzzle goal() {
    // The goal is rebuilt from the current size each time, so it still fits after the size slider
    // changes.
    return new PuzzleImpl(puzzle.getDefaultGoalState());
  }

  private JSlider slider(int index) {
    return find(controllerPane, JSlider.class).get(index);
  }

  private JButton button(int index) {
    return find(controllerPane, JButton.class).get(index);
  }

  private JComboBox<?> combo(int index) {
    return find(controllerPane, JComboBox.class).get(index);
  }

  private void setValue(JSlider slider, int value) throws Exception {
    onEdt(() -> slider.setValue(value));
  }

  private void click(Component component) throws Exception {
    // The event is dispatched straight to the component at (1, 1) with one click of the left
    // button, so no real mouse or screen position is needed.
    onEdt(() -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED,
        System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
  }

  private void onEdt(Runnable action) throws Exception {
    robot.waitForIdle();
    // invokeAndWait blocks until the action has run and wraps any exception it throws in an
    // InvocationTargetException, hence the throws clause.
    SwingUtilities.invokeAndWait(action);
  }

  /**
   * Alle Komponenten des Typs unterhalb des Containers, in ihrer Reihenfolge
   */
  private static <T> List<T> find(Container container, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : container.getComponents()) {
      // A matching container is added before its own children, so results come in depth-first
      // pre-order.
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Container) {
        found.addAll(find((Container) child, type));
      }
    }
    return found;
  }
}
