package de.renletec.fb10.ala.puzzle.algorithm;

import de.renletec.fb10.ala.puzzle.domain.Position;
import de.renletec.fb10.ala.puzzle.domain.Puzzle;

/**
 * Manhattan-Heuristik: Für jeden Stein wird der Abstand zwischen seiner
 * Position im aktuellen Zustand und seiner Position im Zielzustand berechnet
 * (<em>keine Diagonalen</em>). Die Abstände werden aufsummiert und
 * zurückgegeben.
 */
public class ManhattenHeuristicImpl implements Heuristic {

	/**
	 * Summiert die Abstände aller Steine zu ihrer Zielposition
	 * 
	 * @param aActState der aktuelle Zustand
	 * @param aGoalState der Zielzustand
	 * @return die Summe der Abstände
	 * @throws IllegalArgumentException wenn die Größen der Zustände verschieden sind
	 */
	public int calculateHeuristic(Puzzle aActState, Puzzle aGoalState)
			throws IllegalArgumentException {

		// Sizes must match so every stone found here can be looked up in the goal state.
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
				// -1 kennzeichnet das leere Feld
				if (tActStateArray[l][r] != Puzzle.KEY_BLANK_STONE) {
					Position tGoalPos
							= aGoalState.getPositionOf(tActStateArray[l][r]);
					// Row index l and column index r are passed in that order.
					rHeuristicSum += tGoalPos.distance(l, r);
				}
			}
		}
		return rHeuristicSum;
	}
}
