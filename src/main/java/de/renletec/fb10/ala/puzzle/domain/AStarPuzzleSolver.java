/*
 * Solves the configured puzzle with A* search and returns the keys of the tiles to slide, in play
 * order. solve builds a goal puzzle from the start puzzle's default goal state and wraps both in
 * search nodes that carry the heuristic. It runs the search, then follows father links from the
 * solution node back toward the start. setPuzzle and setHeuristic must be called before solve,
 * which reads both fields.
 */
package de.renletec.fb10.ala.puzzle.domain;

import de.renletec.fb10.ala.puzzle.algorithm.AStarSearch;
import de.renletec.fb10.ala.puzzle.algorithm.Heuristic;
import de.renletec.fb10.ala.puzzle.algorithm.Node;
import de.renletec.fb10.ala.puzzle.algorithm.PuzzleComparator;
import de.renletec.fb10.ala.puzzle.algorithm.PuzzleNodeImpl;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AStarPuzzleSolver implements PuzzleSolver {
    private Log                  log = LogFactory.getLog(AStarPuzzleSolver.class);
    private Puzzle               puzzle;
    private Heuristic            heuristic;
    
    public List<Integer> solve() {
        List<Integer> steps = new LinkedList<Integer>();
        
        // Puzzle Init
        Puzzle tStart = puzzle;
        // The goal is built from the start puzzle's own size, so both states have the same
        // dimensions when compared.
        Puzzle tGoal = new PuzzleImpl(tStart.getDefaultGoalState());
        Node tStartNode = new PuzzleNodeImpl(tStart,tGoal,heuristic);
        Node tGoalNode = new PuzzleNodeImpl(tGoal,tGoal,heuristic);

        // SolveProblem and measuring the time it takes.
        AStarSearch tAlgo = new AStarSearch();
        long begin = System.currentTimeMillis();

        Node tSolutionNode = tAlgo.solveProblem(tStartNode, tGoalNode,new PuzzleComparator());

        long done = System.currentTimeMillis() - begin;
        log.info("SolveProblem executed in " + done + "ms");

        // Each step's moved key is the one the parent held at the cell where the child's blank now
        // sits. The walk ends at the first node without a father.
        for (PuzzleNodeImpl cur = (PuzzleNodeImpl) tSolutionNode; cur.getFather() != null; cur = (PuzzleNodeImpl) cur.getFather()) {
            // Get the keys in the parent state where the blankstone is situated.
            PuzzleNodeImpl curFather = (PuzzleNodeImpl) cur.getFather();
            Position pos = cur.getState().getPositionOf(Puzzle.KEY_BLANK_STONE);
            // The [column][row] order matches getPositionOf, which builds its Position from the
            // first and second array index.
            steps.add(curFather.getState().getState()[pos.getColumn()][pos.getRow()]);
        }
        // Keys were collected from the last move back to the first, so reversing puts them in the
        // order they must be played.
        Collections.reverse(steps);
        log.info("Steps to solve: " + steps.size());
        log.info("Key-Steps to solve: " + steps.toString());

        return steps;
    }

    /**
     * @return the currentPuzzle
     */
    public Puzzle getPuzzle() {
        return puzzle;
    }

    /**
     * @param aPuzzle the currentPuzzle to set
     */
    public void setPuzzle(Puzzle aPuzzle) {
        puzzle = aPuzzle;
    }

    /**
     * @return the heuristic
     */
    public Heuristic getHeuristic() {
        return heuristic;
    }

    /**
     * @param aHeuristic the heuristic to set
     */
    public void setHeuristic(Heuristic aHeuristic) {
        heuristic = aHeuristic;
    }
}
