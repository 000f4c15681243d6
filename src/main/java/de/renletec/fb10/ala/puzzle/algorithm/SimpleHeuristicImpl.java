package de.renletec.fb10.ala.puzzle.algorithm;

import de.renletec.fb10.ala.puzzle.domain.Position;
import de.renletec.fb10.ala.puzzle.domain.Puzzle;

/**
 * Einfache Heuristik: Anzahl der Steine, die nicht an ihrer
 * Zielposition liegen
 */
public class SimpleHeuristicImpl implements Heuristic {

	/**
	 * Zählt die Steine, deren Position von der Position im
	 * Zielzustand abweicht (-1 = leeres Feld wird nicht gezählt)
	 * 
	 * @param aActState aktueller Puzzle-Zustand
	 * @param aGoalState Ziel-Puzzle-Zustand
	 * @return die Anzahl falsch platzierter Steine
	 * @throws IllegalArgumentException wenn die Größen der Zustände verschieden sind
	 */
	public int calculateHeuristic(Puzzle aActState, Puzzle aGoalState)
			throws IllegalArgumentException {

		if (aActState.getSize() != aGoalState.getSize()) {
			throw new IllegalArgumentException(
					"Sizes of agument states are different"
			);
		}
		int[][] tActStateArray = aActState.getState();
		int size = aActState.getSize();
		int rHeuristicSum = 0;
		for (int l = 0; l < size; l++) {
			for (int r = 0; r < size; r++) {
				// The blank is not counted, so the result is at most the number of cells minus
				// one.
				if (tActStateArray[l][r] != Puzzle.KEY_BLANK_STONE) {
					Position tGoalPos
							= aGoalState.getPositionOf(tActStateArray[l][r]);
					// A stone counts once however far off it is, e.g. three displaced stones give
					// 3.
					if ((tGoalPos.getColumn() != l)
							|| (tGoalPos.getRow() != r)) {
						rHeuristicSum++;
					}
				}
			}
		}
		return rHeuristicSum;
	}
}
