/*
 * Checks the search code against known answers: both heuristics on one hand-made 3 by 3 state, the
 * A* solver by replaying its key list on a shuffled puzzle, and PuzzleComparator by storing search
 * nodes in a TreeMap and finding each again.
 */
package de.renletec.fb10.ala.puzzle.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import de.renletec.fb10.ala.puzzle.domain.AStarPuzzleSolver;
import de.renletec.fb10.ala.puzzle.domain.PuzzleImpl;

import java.util.TreeMap;

import org.junit.Test;

public class SearchTest {

	@Test
	public void heuristicsMeasureKnownState() {
		PuzzleImpl goal = new PuzzleImpl(3);
		// 8 und 1 vertauscht, je drei Felder vom Ziel entfernt
		PuzzleImpl state = new PuzzleImpl(new int[][] {{8, 2, 3}, {4, 5, 6}, {7, 1, -1}});
		// Tile 8 at (0, 0) belongs at (2, 1) and tile 1 the reverse, so each is 2 + 1 = 3 away and
		// the Manhattan total is 6.
		assertEquals(6, new ManhattenHeuristicImpl().calculateHeuristic(state, goal));
		// Only the two swapped tiles are out of place, giving 2.
		assertEquals(2, new SimpleHeuristicImpl().calculateHeuristic(state, goal));
	}

	@Test
	public void solveReturnsKeysThatReachGoal() {
		PuzzleImpl puzzle = new PuzzleImpl(3);
		puzzle.shuffle(25);
		AStarPuzzleSolver solver = new AStarPuzzleSolver();
		solver.setPuzzle(puzzle);
		solver.setHeuristic(new ManhattenHeuristicImpl());
		// The solver returns keys in move order, and each is passed to move as a user click would
		// be.
		for (Integer key : solver.solve()) {
			puzzle.move(key);
		}
		assertEquals(0, puzzle.compareTo(new PuzzleImpl(3)));
	}

	@Test
	public void comparatorFindsEachStoredStateInTreeMap() {
		PuzzleImpl goal = new PuzzleImpl(3);
		Node[] nodes = new PuzzleNodeImpl(goal, goal, new ManhattenHeuristicImpl()).getSons()[0].getSons();
		TreeMap<Node, Node> map = new TreeMap<Node, Node>(new PuzzleComparator());
		for (Node node : nodes) {
			map.put(node, node);
		}
		for (Node node : nodes) {
			// assertSame needs the comparator to treat a node as equal to itself and order the
			// rest consistently, or the map lookup misses it.
			assertSame(node, map.get(node));
		}
	}
}
