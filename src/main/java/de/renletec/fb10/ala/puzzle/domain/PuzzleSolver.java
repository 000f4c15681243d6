package de.renletec.fb10.ala.puzzle.domain;

import de.renletec.fb10.ala.puzzle.algorithm.Heuristic;

import java.util.List;

/**
 * Set the puzzle and heuristic before solve(). AStarPuzzleSolver's keys can be replayed in order
 * with PuzzleImpl.move.
 */
public interface PuzzleSolver {
    
    public void setPuzzle(Puzzle aPuzzle);

    /**
     * @return the currentPuzzle
     */
    public Puzzle getPuzzle();

    /**
     * @return the heuristic
     */
    public Heuristic getHeuristic();

    /**
     * @param aHeuristic the heuristic to set
     */
    public void setHeuristic(Heuristic aHeuristic);

    /**
     * Solves the puzzle and returns the keys of the tiles to move, in order.
     * 
     * @return the keys of the tiles to move
     */
    public List<Integer> solve();

}
