package de.renletec.fb10.ala.puzzle.domain;

/**
 * Interface of the Puzzle.
 * 
 */
public interface Puzzle {
    // The directions, where the blank stone can be moved to.
    public static final int DIR_NONE = 0;
    /**
     * These must stay the values 1 to 4 in a row, because PuzzleImpl.shuffle picks a direction as
     * 1 plus a random value from 0 to 3. The goal keys start at 1, so the blank's -1 never
     * collides with a tile.
     */
    public static final int DIR_UP = 1;
    public static final int DIR_DOWN = 2;
    public static final int DIR_LEFT = 3;
    public static final int DIR_RIGHT = 4;

    // The BlankStone is a number, that cannot be a KEY on a Tile.
    public static final int KEY_BLANK_STONE = -1;
    
    /**
     * Returns the state array holding the keys.
     * @return
     */
    public int[][] getState();

    
    /**
     * This method defines the default-goal-state, that is needed to solve any puzzle.
     * @return
     */
    public int[][] getDefaultGoalState();
    
    /**
     * Accessor for the SIZE-Attribute.
     * @return
     */
    public int getSize();
    
    /**
     * Changes only the size value, not the state array. Keep it equal to the array length, since
     * implementations loop over the state up to this size.
     */
    public void setSize(int aSize);
    

    /**
     * Returns the position of the given key.
     * @return Position of KEY aKey.
     */
    public Position getPositionOf(int aKey) throws IllegalArgumentException;

    /**
     * Returns a List of all possible Puzzles, which can result from this state
     * by moving the blankStone in all possible directions.
     * 
     * @return a List of all possible Puzzles.
     */
    public Puzzle[] getSons();


    /**
     * Compares this state to another.
     * 
     * @param aState the state to compare this state to aState
     * @return int: 0: equal, otherwise not equal
     */
    public int compareTo(Puzzle aState);


    /**
     * This method moves the blankStone.
     * 
     * @param direction the direction were to move the blankstone.
     * @return true if the move was possible, false if the blank cannot be moved further in the direction.
     */
    public boolean moveBlank(int direction);
}
