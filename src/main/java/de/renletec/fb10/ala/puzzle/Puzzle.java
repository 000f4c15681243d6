/*
 * Starts the program by building a Spring context from app-context.xml, which composes its
 * components.
 */
package de.renletec.fb10.ala.puzzle;

public class Puzzle {
  public static void main(String[] args) {
    Launcher l = new Launcher();
    l.launch();
  }
}
