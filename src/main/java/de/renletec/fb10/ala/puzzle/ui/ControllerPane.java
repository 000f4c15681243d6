/*
 * Builds the control column: a solve button, sliders for problem size, shuffle count and movement
 * time, and selectors for heuristic and picture. Each control writes straight into shared objects
 * it was given: the puzzle model, the puzzle pane and the solver. Beyond those, the pane keeps
 * only the chosen shuffle count. Every property, including the resource loader that Spring
 * supplies through ResourceLoaderAware, must be set before initialize, because initialize reads
 * them all while building the controls. Initialize also makes the first heuristic and the first
 * picture the defaults.
 */
package de.renletec.fb10.ala.puzzle.ui;

import de.renletec.fb10.ala.puzzle.algorithm.Heuristic;
import de.renletec.fb10.ala.puzzle.domain.PuzzleImpl;
import de.renletec.fb10.ala.puzzle.domain.PuzzleSolver;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * Klasse für die Anzeige der Konfigurationsoptionen 
 */
public class ControllerPane extends JPanel implements ResourceLoaderAware {

  private static final long serialVersionUID = -3166966216493323275L;
  /**
   * Used only to report images that could not be read.
   */
  private Log log = LogFactory.getLog(ControllerPane.class);
  private String title;

  // Interne Modelle der Anwendung
  private Action solveAction;
  private PuzzleImpl puzzle;
  private PuzzlePane  puzzlePane;
  private PuzzleSolver puzzleSolver;
  private Map<String, Heuristic> heuristics;
  /**
   * Maps display names to resource locations that the resource loader resolves to image files.
   */
  private Map<String, String> imageResources;

  private Integer maxValueShuffle;
  /**
   * Shuffle move count for the next shuffle; it starts at the puzzle size and then follows the
   * shuffle slider.
   */
  private Integer currentValueShuffle;

  private Integer maxValueProblemSize;
  private Integer maxValueMovementTime;

  private ResourceLoader resourceLoader;
  
  /**
   * The grid has ten rows in one column, one per component added below in order: solve button,
   * size label and slider, shuffle button, shuffle label and slider, movement label and slider,
   * heuristic selector and image selector.
   */
  public void initialize() {
    // Spring-Konfiguration, layout
    this.setLayout(new GridLayout(10,1,2,5));
    
    TitledBorder titledBorder = BorderFactory.createTitledBorder(
        null, 
        title, 
        TitledBorder.DEFAULT_JUSTIFICATION, 
        TitledBorder.DEFAULT_POSITION,
        null,
        null);
    
    titledBorder.setTitleFont(new Font("Arial", Font.PLAIN, 10));
    this.setBorder(titledBorder);
    
    // Solve Button
    JButton solveButton = new JButton();
    solveButton.setSize(new Dimension(121, 16));
    // setAction takes behaviour and text from solveAction; the setText call afterwards replaces
    // the displayed text on this button.
    solveButton.setAction(solveAction);
    solveButton.setMnemonic(KeyEvent.VK_WINDOWS);
    solveButton.setName("calc");
    solveButton.setText("Lösen");
    solveButton.setFont(new Font("Arial", Font.BOLD, 10));
    this.add(solveButton);
    
    // Größe
    //  Wertekontrolle
    final JLabel sizeLabel = new JLabel("Problemgröße: ");
    sizeLabel.setFont(new Font("Arial", Font.BOLD, 10));
    
    // Range is 2 to maxValueProblemSize with 4 as the start value. JSlider throws
    // IllegalArgumentException unless maxValueProblemSize is at least 4, and a null maximum fails
    // on unboxing.
    final JSlider sizeSlider = new JSlider(JSlider.HORIZONTAL, 2, maxValueProblemSize, 4);  /** @fixme Konstanten..*/
    sizeSlider.addChangeListener(new ChangeListener() {

      public void stateChanged(ChangeEvent e) {
        JSlider src = (JSlider) e.getSource();
        sizeLabel.setText("Problemgröße: "+src.getValue());
        // A size change throws away the current arrangement: the puzzle is reset to the goal state
        // for the new size before the pane is redrawn.
        puzzle.setSize(src.getValue());
        puzzle.setState(puzzle.getDefaultGoalState());
        puzzlePane.drawPuzzle(false);

      }});
    
    this.add(sizeLabel);
    this.add(sizeSlider);
    
    // Mischen
    final JLabel shuffleLabel = new JLabel("Anzahl Bewegungen: "+puzzle.getSize());
    shuffleLabel.setFont(new Font("Arial", Font.BOLD, 10));
    
    // Startwert
    this.currentValueShuffle = puzzle.getSize();
    
    // Schaltfläche
    JButton shuffleButton = new JButton();
    shuffleButton.setSize(new Dimension(121, 16));
    shuffleButton.setMnemonic(KeyEvent.VK_WINDOWS);
    shuffleButton.setText("Mischen");
    shuffleButton.setFont(new Font("Arial", Font.BOLD, 10));
    // The handler reads currentValueShuffle at click time, so it uses the latest slider value;
    // with puzzle size 4 and an untouched slider, puzzle.shuffle(4) is called.
    shuffleButton.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        puzzle.shuffle(currentValueShuffle);
      }
    });

    this.add(shuffleButton);
    
    // Regler
    final JSlider shuffleSlider = new JSlider(JSlider.HORIZONTAL, 1, maxValueShuffle, puzzle.getSize());
    // The slider starts at the puzzle size, which must lie between 1 and maxValueShuffle. Moving
    // it only stores the value and updates the label; shuffling waits for the button.
    shuffleSlider.addChangeListener(new ChangeListener() {

      public void stateChanged(ChangeEvent e) {
        JSlider src = (JSlider) e.getSource();
        currentValueShuffle = src.getValue();
        shuffleLabel.setText("Anzahl Bewegungen:"+currentValueShuffle);
      }});
    
    this.add(shuffleLabel);
    this.add(shuffleSlider);
    
    // Scroll-Geschwindigkeit
    final JLabel movementLabel = new JLabel("Geschwindigkeit Verschiebung: "+puzzlePane.getMovementTime());
    movementLabel.setFont(new Font("Arial", Font.BOLD, 10));
    
    // The start value comes from the puzzle pane, so its movement time must lie between 1 and
    // maxValueMovementTime.
    final JSlider movementSlider = new JSlider(JSlider.HORIZONTAL, 1, this.maxValueMovementTime, puzzlePane.getMovementTime());
    movementSlider.addChangeListener(new ChangeListener() {

      public void stateChanged(ChangeEvent e) {
        JSlider src = (JSlider) e.getSource();
        puzzlePane.setMovementTime(src.getValue());
        // The label shows 1000 minus the slider value, while the pane receives the raw value; a
        // slider value of 200 sends 200 to the pane and displays 800.
        movementLabel.setText("Geschwindigkeit Verschiebung: "+(1000-src.getValue()));
      }});
    
    this.add(movementLabel);
    this.add(movementSlider);
    
    // Heuristik
    String[] hNames = new String[heuristics.size()];
    // Keys are copied in the map's iteration order, so the map implementation decides which
    // heuristic becomes the default. An empty map makes hNames[0] below throw
    // ArrayIndexOutOfBoundsException.
    int i = 0;
    for (String curName:heuristics.keySet()) {
      hNames[i++] = curName;
    }

    // Standard festlegen
    puzzleSolver.setHeuristic(heuristics.get(hNames[0]));
    
    JComboBox heuristicSelector = new JComboBox(hNames);
    heuristicSelector.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        JComboBox cb = (JComboBox) e.getSource();
        String selected = (String) cb.getSelectedItem();
       Heuristic hToUse = heuristics.get(selected);
       // A name without a mapping leaves the solver's current heuristic in place.
       if (hToUse != null) puzzleSolver.setHeuristic(hToUse);
     }});
    
    this.add(heuristicSelector);
    
    // Bild
    String[] iNames = new String[imageResources.size()];
    // Image names are copied the same way, and the first name's picture is loaded into the pane
    // before the selector exists. An empty map fails at iNames[0].
    i = 0;
    for (String curName:imageResources.keySet()) {
      iNames[i++] = curName;
    }
    try {
      Resource res = resourceLoader.getResource(imageResources.get(iNames[0]));
      // ImageIO.read returns null when no reader understands the data, and that null is passed on
      // to the pane. An IOException is only logged and leaves the pane's image unchanged.
      BufferedImage cur = ImageIO.read(res.getURL());
      puzzlePane.setImage(cur);
    } catch (IOException e2) {
      log.error(e2);
    }

    JComboBox imageSelector = new JComboBox(iNames);
    imageSelector.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        JComboBox cb = (JComboBox) e.getSource();
        String selected = (String) cb.getSelectedItem();
        // Stays null for an unmapped name or a failed read, and that null is still passed to
        // setImage before the redraw.
        BufferedImage cur = null;
        if (imageResources.get(selected)!=null) {
          try {
            cur = ImageIO.read(resourceLoader.getResource(imageResources.get(selected)).getURL());
          } catch (IOException e1) {
              log.error(e1);
          }
        }
        puzzlePane.setImage(cur);
        puzzlePane.drawPuzzle();
     }});
    
    this.add(imageSelector);
    
    this.setVisible(true);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
  
  public Action getSolveAction() {
    return solveAction;
  }

  public void setSolveAction(Action solveAction) {
    this.solveAction = solveAction;
  }

  public PuzzleImpl getPuzzle() {
    return puzzle;
  }

  public void setPuzzle(PuzzleImpl puzzle) {
    this.puzzle = puzzle;
  }

  public PuzzlePane getPuzzlePane() {
    return puzzlePane;
  }

  public void setPuzzlePane(PuzzlePane puzzlePane) {
    this.puzzlePane = puzzlePane;
  }
  
  public Integer getMaxValueProblemSize() {
    return maxValueProblemSize;
  }

  public void setMaxValueProblemSize(Integer maxValueProblemSize) {
    this.maxValueProblemSize = maxValueProblemSize;
  }

  public Integer getMaxValueMovementTime() {
    return maxValueMovementTime;
  }

  public void setMaxValueMovementTime(Integer maxValueMovementTime) {
    this.maxValueMovementTime = maxValueMovementTime;
  }
  
  public Integer getMaxValueShuffle() {
    return maxValueShuffle;
  }

  public void setMaxValueShuffle(Integer maxValueShuffle) {
    this.maxValueShuffle = maxValueShuffle;
  }

  public PuzzleSolver getPuzzleSolver() {
    return puzzleSolver;
  }

  public void setPuzzleSolver(PuzzleSolver puzzleSolver) {
    this.puzzleSolver = puzzleSolver;
  }

  public Map getHeuristics() {
    return heuristics;
  }

  public void setHeuristics(Map<String,Heuristic> heuristics) {
    this.heuristics = heuristics;
  }

  public Map<String, String> getImageResources() {
    return imageResources;
  }

  public void setImageResources(Map<String, String> imageResources) {
    this.imageResources = imageResources;
  }

  /**
   * Spring calls this for ResourceLoaderAware beans before their init methods run. The loader
   * resolves the image locations both in initialize and in the image selector.
   */
  public void setResourceLoader(ResourceLoader resourceLoader) {
    this.resourceLoader = resourceLoader;
    
  }
}
