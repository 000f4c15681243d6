/*
 * Represents one puzzle tile as a white panel with a gray border. It shows either its key number
 * in a bold label or, when an image was set beforehand, that image centred in the panel. A click
 * hands the tile itself to the owning puzzle pane, which performs the move. Key, image and puzzle
 * pane are plain properties; only initialize turns them into visible content, so they must be set
 * before it runs.
 */
package de.renletec.fb10.ala.puzzle.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Graphische Zelle für die Anwendung
 */
public class CellPane extends JPanel {

  private static final long serialVersionUID = 8672799614090132108L;

  /**
   * Number this tile stands for; it becomes the label text when no image is set.
   */
  private Integer key;
  private PuzzlePane puzzlePane;
  
  /**
   * Beinhaltet die Zahl auf der Zelle
   */
  private JLabel label = null;
  
  /**
   * Beinhaltet ein nachgeordnetes Image für die Anzeige
   */
  private Image image;

  /**
   * Standardkonstruktor mit Spring
   */ 
  public CellPane(Integer key) {
    super();
    this.key = key;
  }

  /**
   * Grundkonfiguration für die Zelle
   * Wird von Spring initialisiert
   */
  public void initialize() {

    // Zelle beschriften
    if (this.image == null) {
      // The label is built once here, so later calls to setKey or setImage do not change what the
      // tile shows.
      label = new JLabel();
      label.setFont(new Font("Arial Black", Font.BOLD | Font.ITALIC, 15));
      label.setText(key.toString());
      label.setVerticalAlignment(SwingConstants.CENTER);
      label.setHorizontalAlignment(SwingConstants.CENTER);
    } else {
      // ImageIcon shows the image at its own pixel size; it is not scaled to the cell.
      label = new JLabel(new ImageIcon(getImage()));
    }

    // Gestaltung der Zelle
    this.setLayout(new BorderLayout());
    this.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    this.setBackground(Color.white);
    
    // The click handler needs setPuzzlePane to have been called, because move dereferences
    // puzzlePane.
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        move();
      }

      public void mouseEntered(MouseEvent e) {
      }
    });

    this.add(label, BorderLayout.CENTER);
  }

  public void move() {
    this.puzzlePane.moveCell(this);
  }
  
  public PuzzlePane getPuzzlePane() {
    return puzzlePane;
  }

  public void setPuzzlePane(PuzzlePane puzzlePane) {
    this.puzzlePane = puzzlePane;
  }

  public Integer getKey() {
    return key;
  }

  public void setKey(Integer key) {
    this.key = key;
  }

  public Image getImage() {
    return image;
  }

  public void setImage(Image image) {
    this.image = image;
  }
}
