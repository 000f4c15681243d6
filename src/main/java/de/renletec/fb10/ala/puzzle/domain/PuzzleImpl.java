package de.renletec.fb10.ala.puzzle.domain;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of a puzzle state. The state is a square array of keys, the
 * blank stone is represented by KEY_BLANK_STONE. Registered listeners are
 * notified about each move of the blank stone.
 *
 */
public class PuzzleImpl implements Puzzle{
    private Log                     log = LogFactory.getLog(PuzzleImpl.class);


    /**
     * Indexed [column][row] in Position terms. The array is held by reference and can be shared
     * with other instances.
     */
    private int[][]                              mState                  = null;
    private int                                  mGoalDistance           = -1;
    private int                                  size                    = -1;

    /**
     * Observes the State for changes. As soon as a change is made, the observer is notified
     */
    private List<PuzzleListener>            puzzleObserver;

    /**
     * Create a new PuzzleState with given state array.
     * 
     * 
     * @param aStateArray the stateArray to place into the new PuzzleState
     */
    public PuzzleImpl(int[][] aStateArray) {
        // Only squareness is checked: each row must be as long as there are rows. An empty array
        // passes, and keys are not validated.
        if(!checkArraySize(aStateArray)){
            throw new IllegalArgumentException("Array not in proper dimension");
        }
        mState = aStateArray;
        size = aStateArray.length;
    }

    /**
     * Check whether each size of the array is equal to the size of the other array.
     * @param aStateArray the array to check
     * @return
     */
    private boolean checkArraySize(int[][] aStateArray) {
        int length = aStateArray.length;
        boolean tOK = true;
        for(int i = 0; (i < length) && tOK; i++){
            if (aStateArray[i].length != length){
                tOK = false;
            }
        }
        return tOK;
    }

    /**
     * Creates a new puzzle of the given size in the default goal state.
     * @param aSize the size of the puzzle
     */
    public PuzzleImpl(int aSize) {
        // size must be set first because getDefaultGoalState reads it. A size below 1 throws
        // there.
        size = aSize;
        mState = getDefaultGoalState();

    }

    
    /**
     * Returns the position of the given key.
     * @return position of aKey.
     */
    public Position getPositionOf(int aKey) throws IllegalArgumentException {
        // Scans row by row and returns the first match, with the first index as the column. Throws
        // if aKey is absent.
        int size = getSize();
        for (int i = 0; i < size; i++)
            for (int j = 0; j < size; j++)
                if (mState[i][j] == aKey)
                    return new PositionImpl(i, j);
        throw new IllegalArgumentException("Key is not part of the puzzle state.");

    }

    /**
     * Moves the blankstone to the position of the specified KEY
     * @param key, the key to move the blankstone to
     * @return true, if the move could be done
     */
    public boolean move(int key) {
        // Throws IllegalArgumentException if key is not on the board.
        Position pos = getPositionOf(key);
        int row = pos.getRow();
        int col = pos.getColumn();
        int size = getSize();

        int[][] state = getState();
        // The blank moves onto the tile. A blank one lower in the first index moves DIR_DOWN.
        // Returns false if the tile is not next to the blank.
        if (col - 1 >= 0 && state[col - 1][row] == KEY_BLANK_STONE) {
            return moveBlank(Puzzle.DIR_DOWN);
        } else if (col + 1 < size && state[col + 1][row] == KEY_BLANK_STONE) {
            return moveBlank(Puzzle.DIR_UP);
        } else if (row - 1 >= 0 && state[col][row - 1] == KEY_BLANK_STONE) {
            return moveBlank(Puzzle.DIR_RIGHT);
        } else if (row + 1 < size && state[col][row + 1] == KEY_BLANK_STONE) {
            return moveBlank(Puzzle.DIR_LEFT);
        }
        log.info("Cannot move");
        return false;
    }

    /**
     * Moves the blank to a neighbour-Tile, swapping it's content with the tile.
     * 
     * @param aDir the direction, where to move to
     * @return true, if the neighbourTile was swapped
     */
    public boolean moveBlank(int aDir) {
        // The position of the blank-stone
        Position tPos = getPositionOf(KEY_BLANK_STONE);
        int tLen = getSize();

        // A copy of the state array
        int[][] newState = new int[tLen][tLen];
        // Copy before swapping: getSons lets instances share one array, so writing in place would
        // change the parent state too.
        for (int l = 0; l < getSize(); l++) {
            for (int r = 0; r < getSize(); r++) {
                newState[l][r] = mState[l][r];
            }
        }
        
        // temp value
        int tNeighbour = 0;
        // blank column & row
        int bColumn = tPos.getColumn();
        int bRow = tPos.getRow();
        int rDir=-1;
        // LEFT and RIGHT change the second index, UP and DOWN the first. A move off the board
        // returns false with no event and no change.
        if (aDir == DIR_LEFT) {
            if (bRow <= 0)
                return false;
            tNeighbour = newState[bColumn][bRow-1];
            newState[bColumn][bRow-1] = newState[bColumn][bRow];
            newState[bColumn][bRow] = tNeighbour;
            rDir = DIR_RIGHT;
            
        } else if (aDir == DIR_RIGHT) {
            if (bRow >= (getSize() - 1))
                return false;
            tNeighbour = newState[bColumn][bRow+1];
            newState[bColumn][bRow+1] = newState[bColumn][bRow];
            newState[bColumn][bRow] = tNeighbour;
            rDir = DIR_LEFT;
            
        } else if (aDir == DIR_UP) {
            if (bColumn <= 0)
                return false;
            tNeighbour = newState[bColumn-1][bRow];
            newState[bColumn-1][bRow] = newState[bColumn][bRow];
            newState[bColumn][bRow] = tNeighbour;
            rDir = DIR_DOWN;
            
        } else if (aDir == DIR_DOWN) {
            if (bColumn >= (tLen - 1))
                return false;
            tNeighbour = newState[bColumn+1][bRow];
            newState[bColumn+1][bRow] = newState[bColumn][bRow];
            newState[bColumn][bRow] = tNeighbour;
            rDir = DIR_UP;
        }
            
        // The event is [key of the tile that moved, direction that tile moved], which is the
        // reverse of the blank's direction.
        List<Integer> event = new ArrayList<Integer>(2);
        event.add(tNeighbour);
        event.add(rDir);
        // Observers run before setState, so getState() inside a listener still returns the state
        // before the move.
        notifyObservers(event);
        setState(newState);

        
        
        return true;
    }

    /**
     * Returns a List of all possible Puzzles, which can result from this state by
     * moving the blankStone in all possible directions.
     * 
     * @return a List of all possible Puzzles.
     */
    public PuzzleImpl[] getSons() {
        ArrayList<PuzzleImpl> rList = new ArrayList<PuzzleImpl>();
        
        // Each son shares this array until its moveBlank installs a copy. Sons have no observers,
        // so no events fire. The order is left, right, up, down, and a corner yields two sons.
        PuzzleImpl leftSon = new PuzzleImpl(this.getState());
        if (leftSon.moveBlank(Puzzle.DIR_LEFT)) {
            rList.add(leftSon);
        }
        PuzzleImpl rightSon = new PuzzleImpl(this.getState());
        if (rightSon.moveBlank(Puzzle.DIR_RIGHT)) {
            rList.add(rightSon);
        }
        PuzzleImpl upperSon = new PuzzleImpl(this.getState());
        if (upperSon.moveBlank(Puzzle.DIR_UP)) {
            rList.add(upperSon);
        }
        PuzzleImpl lowerSon = new PuzzleImpl(this.getState());
        if (lowerSon.moveBlank(Puzzle.DIR_DOWN)) {
            rList.add(lowerSon);
        }

        PuzzleImpl rStates[] = new PuzzleImpl[rList.size()];
        for (int i = 0; i < rList.size(); i++) {
            rStates[i] = rList.get(i);
        }
        return rStates;
    }
    
        
    public boolean equals(Object obj){
        // Non-puzzle objects fall back to identity. Puzzles of different sizes throw
        // IllegalArgumentException instead of returning false.
        if ( ! (obj instanceof Puzzle))
            return super.equals(obj);
        
        Puzzle tState = (Puzzle)obj;
        if (getSize() != tState.getSize()) throw new IllegalArgumentException();
        
        int[][] tSA = tState.getState();
        boolean rIsEqual = true;
        
        for (int l=0; l<getSize(); l++){
            for (int r=0; r<getSize(); r++){
                if (mState[l][r] != tSA[l][r]) rIsEqual = false;
            }
        }
        
        return rIsEqual;
    }

    /**
     * Creates the goal-state of the puzzle: the keys 1, 2, 3, ... are placed
     * line by line starting top/left, and the BlankStone (-1) is put to the
     * bottom-right position.
     */
    public int[][] getDefaultGoalState() {
        // Built from size, not the current state, and fresh on each call. Size 3 gives 1 2 3 / 4 5
        // 6 / 7 8 -1.
        int[][] arr = new int[size][size];
        int k = 1;
        for (int i = 0; i < size; i++){
            for (int j = 0; j < size; j++){
                arr[i][j] = k++;
            }
        }
        arr[size-1][size-1] = KEY_BLANK_STONE;
        return arr;
    }

    /**
     * @return the state array
     */
    public int[][] getState() {
        // Returns the live array: writes through it change this puzzle without notifying
        // observers.
        return mState;
    }

    /**
     * @param aStateArray the state array to set
     */
    public void setState(int[][] aStateArray) {
        // Replaces the array without copying or notifying, and resets size to its length.
        if ( ! checkArraySize(aStateArray))
            throw new IllegalArgumentException("Exception in Array[n][m]: n does not have same size as m");
        mState = aStateArray;
        size = aStateArray.length;
    }
    
    /**
     * Mixes the puzzle by randomly moving the blankstone size times.
     */
    public void shuffle(){
        // Makes size moves, e.g. 3 moves on a 3x3 board.
        shuffle(size);
    }
    /**
     * Randomly moves the blankstone amount times, never directly undoing the previous move.
     * @param amount the number of moves
     */
    public void shuffle(Integer amount){
        // A null amount does nothing, and a non-positive amount makes no moves.
        if (amount != null){
            int nextDir = 0, oldDir = DIR_NONE, i = 0;
            while(i < amount){
                // Uniform over 1 to 4, i.e. DIR_UP to DIR_RIGHT.
                nextDir = 1 + (int) Math.floor(Math.random() * 4);
                
                // The reversal checks must come before moveBlank: || short-circuits, so a
                // reversing pick is rejected without moving. Rejected and off-board picks are not
                // counted, so exactly amount moves are made, each notifying observers.
                if (oldDir == DIR_LEFT && nextDir == DIR_RIGHT ||
                        oldDir == DIR_RIGHT && nextDir == DIR_LEFT ||
                        oldDir == DIR_UP && nextDir == DIR_DOWN ||
                        oldDir == DIR_DOWN && nextDir == DIR_UP ||
                        ! moveBlank(nextDir)) continue;
                oldDir = nextDir;
                i++;
            }
        }
    }
    
    /**
     * Notifys all observer on Changes
     */
    public void notifyObservers(Object event){
        // Without an observer list, nothing is notified.
        if ( puzzleObserver != null){
            for (PuzzleListener cur : puzzleObserver){
                cur.puzzleUpdate(this,event);
            }
        }
    }


    /**
     * Prints the state in this format:
     * <code>
     * |1 |2 |3 |
     * |4 |5 |6 |
     * |7 |8 |  |
     * </code>
     */
    public String toString() {
        String rString = "";
        for (int l=0; l<getSize(); l++){
            rString += "|";
            for (int r=0; r<getSize(); r++){
                if (mState[l][r] != KEY_BLANK_STONE) rString += mState[l][r];
                else rString += " ";
                rString += " |";
            }
            rString += "\n";
        }
        return rString;
    }

    /**
     * Compares this state to another.
     * 
     * @param aState the state to compare this state to aState
     * @return int: 0: equal, -1: not equal
     */
    public int compareTo(Puzzle aState) {
        // Returns only 0 or -1, so this is no ordering. Sizes must match or it throws.
        if (getSize() != aState.getSize()) throw new IllegalArgumentException();
        
        int[][] tSA = aState.getState();
        boolean rIsEqual = true;
        
        for (int l=0; l<getSize(); l++){
            for (int r=0; r<getSize(); r++){
                if (mState[l][r] != tSA[l][r]) rIsEqual = false;
            }
        }
        if (rIsEqual) return 0;
        else return -1;
    }

    /**
     * @return the puzzleObserver
     */
    public List<PuzzleListener> getPuzzleObserver() {
        return puzzleObserver;
    }

    /**
     * @param puzzleObserver the puzzleObserver to set
     */
    public void setPuzzleObserver(List<PuzzleListener> puzzleObserver) {
        this.puzzleObserver = puzzleObserver;
    }

    /**
     * @return the mGoalDistance
     */
    public int getMGoalDistance() {
        return mGoalDistance;
    }

    /**
     * @param aSize the size to set
     */
    public void setSize(int aSize) {
        // Changes size without resizing the array. Loops here index the array up to size, so both
        // must agree.
        size = aSize;
    }

    /**
     * @return the Size
     */
    public int getSize() {
        return size;
    }

}
