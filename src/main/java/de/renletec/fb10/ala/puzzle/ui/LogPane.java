/*
 * Shows log4j output in a scrolling text area inside a titled panel. Initialize creates the text
 * area and registers an inner appender on the root logger. Events that reach the root logger are
 * formatted with the configured pattern and appended as lines. The pattern must be set before
 * initialize, since it is read only there.
 */
package de.renletec.fb10.ala.puzzle.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

public class LogPane extends JPanel {

  private static final long serialVersionUID = 6229894958340557491L;
  /**
   * Default title; setTitle replaces it only if called before initialize.
   */
  private String title = "Log Pane";
  
  private JTextArea logTextArea;
  private String logLayout;
  
  /**
   * Appender, der formatierte Meldungen in die JTextArea schreibt.
   */
  private class TextAreaLogger extends AppenderSkeleton {
    
    protected void append(LoggingEvent aEvent) {
        // The newline puts each event on its own line, and moving the caret to the end keeps the
        // view scrolled to the newest entry.
        logTextArea.append(getLayout().format(aEvent) + "\n");
        logTextArea.setCaretPosition(logTextArea.getDocument().getLength());
        
    }
    
    /**
     * Nothing to release: the appender holds no resources of its own.
     */
    public void close() {
    }

    /**
     * Returning true tells log4j that this appender needs a layout, which initialize supplies.
     */
    public boolean requiresLayout() {
        return true;
    }
    
}

  public void initialize() {
    TitledBorder titledBorder = BorderFactory.createTitledBorder(
        null, 
        title, 
        TitledBorder.DEFAULT_JUSTIFICATION, 
        TitledBorder.DEFAULT_POSITION,
        null,
        null);
    
    titledBorder.setTitleFont(new Font("Arial", Font.PLAIN, 10));
    this.setBorder(titledBorder);
    
    this.setLayout(new BorderLayout());
    
    logTextArea = new JTextArea();

    // Konfiguration des Appenders
    TextAreaLogger textAreaLogger = new TextAreaLogger();
    textAreaLogger.setLayout(new PatternLayout(logLayout)); 
        
    Logger.getRoot().addAppender(textAreaLogger);
     
    JScrollPane scrollPane = new JScrollPane(logTextArea);
    this.add(scrollPane, BorderLayout.CENTER);
}

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getLogLayout() {
    return logLayout;
  }

  public void setLogLayout(String logLayout) {
    this.logLayout = logLayout;
  }
}
