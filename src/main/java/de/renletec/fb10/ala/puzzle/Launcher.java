package de.renletec.fb10.ala.puzzle;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Launcher {

  public Launcher() {
  }

  /** Lade Spring-Framework so das die Komponenten auch vernünftig komponiert sind */
  public void launch() {
    String[] tLocations = { 
    		"app-context.xml" 
    };
    // Constructing the context loads app-context.xml from the classpath and creates its singleton
    // beans.
    new ClassPathXmlApplicationContext(tLocations);
  }
}
