package de.renletec.fb10.ala.puzzle.domain;

/**
 * This Interface is a Listener, that is observing the Puzzle. When a change
 * occurs somehow, the puzzleUpdate is called.
 * 
 */
public interface PuzzleListener {

    /**
     * Called by each Change in the puzzle.
     * 
     * 
     * @param aPuzzle the instance, where the method is called (=this)
     * @param aEvent what has changed. For example a list of changes
     */
    public void puzzleUpdate(Puzzle aPuzzle, Object aEvent);

}
