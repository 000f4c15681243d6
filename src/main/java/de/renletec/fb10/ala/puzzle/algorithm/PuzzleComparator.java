package de.renletec.fb10.ala.puzzle.algorithm;

import java.util.Comparator;

/**
 * Comparator für <code>PuzzleNodeImpl</code>-Knoten, der die Zustände
 * der Knoten feldweise vergleicht
 */
public class PuzzleComparator implements Comparator {

	/**
	 * Mit der compare-Methode wird festgestellt, ob die Knoten
	 * identisch sind
	 * 
	 * @param aFirst der erste Compare-Kandidat
	 * @param aSecond der zweite Compare-Kandidat
	 * @return 0 bei gleichem Zustand, sonst -1 oder 1 nach dem
	 *         letzten abweichenden Feld
	 */
	public int compare(Object aFirst, Object aSecond) {

		int[][] tState1 = ((PuzzleNodeImpl) aFirst).getState().getState();
		int[][] tState2 = ((PuzzleNodeImpl) aSecond).getState().getState();

		// Only the row count is checked; both loops use it, so states are treated as square.
		if (tState1.length != tState2.length) {
			throw new IllegalArgumentException("State´s size is not equal");
		}

		int rOrder = 0;
		for (int l = 0; l < tState1.length; l++) {
			for (int r = 0; r < tState1.length; r++) {
				if (tState1[l][r] != tState2[l][r]) {
					// rOrder is overwritten at each differing cell, so the last one decides the
					// sign; 0 only when all cells match.
					rOrder = tState1[l][r] < tState2[l][r] ? -1 : 1;
				}
			}
		}
		return rOrder;
	}
}
