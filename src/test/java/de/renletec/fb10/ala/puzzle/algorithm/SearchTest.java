package de.renletec.fb10.ala.puzzle.algorithm;

import static org.junit.Assert.assertEquals;

import de.renletec.fb10.ala.puzzle.domain.AStarPuzzleSolver;
import de.renletec.fb10.ala.puzzle.domain.PuzzleImpl;

import org.junit.Test;

public class SearchTest {

	@Test
	public void heuristicsMeasureKnownState() {
		PuzzleImpl goal = new PuzzleImpl(3);
		// 8 und 1 vertauscht, je drei Felder vom Ziel entfernt
		PuzzleImpl state = new PuzzleImpl(new int[][] {{8, 2, 3}, {4, 5, 6}, {7, 1, -1}});
		assertEquals(6, new ManhattenHeuristicImpl().calculateHeuristic(state, goal));
		assertEquals(2, new SimpleHeuristicImpl().calculateHeuristic(state, goal));
	}

	@Test
	public void solveReturnsKeysThatReachGoal() {
		PuzzleImpl puzzle = new PuzzleImpl(3);
		puzzle.shuffle(25);
		AStarPuzzleSolver solver = new AStarPuzzleSolver();
		solver.setPuzzle(puzzle);
		solver.setHeuristic(new ManhattenHeuristicImpl());
		for (Integer key : solver.solve()) {
			puzzle.move(key);
		}
		assertEquals(0, puzzle.compareTo(new PuzzleImpl(3)));
	}
}
