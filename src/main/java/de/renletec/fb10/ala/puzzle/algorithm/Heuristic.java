package de.renletec.fb10.ala.puzzle.algorithm;

import de.renletec.fb10.ala.puzzle.domain.Puzzle;

/**
 * Interface für Heuristiken zur Lösungsfindung des Puzzles
 */
public interface Heuristic {
  
	/**
	 * Berechnet die geschätzte Distanz vom aktuellen Zustand
	 * zum Zielzustand
	 * 
	 * @param aActState der aktuelle Zustand
	 * @param aGoalState der Zielzustand
	 * @return die geschätzte Distanz
	 * @throws IllegalArgumentException wenn die Zustände nicht zusammenpassen
	 */
  public int calculateHeuristic(Puzzle aActState,  Puzzle aGoalState) 
        throws IllegalArgumentException;
}
