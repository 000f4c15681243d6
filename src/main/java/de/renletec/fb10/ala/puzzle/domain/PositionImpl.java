package de.renletec.fb10.ala.puzzle.domain;

/**
 * Implementation of a Position using integer values for column and row.
 */
public class PositionImpl implements Position {

    /**
     * Holds the first index into a state array, as PuzzleImpl.getPositionOf fills it. mRow holds
     * the second index.
     */
    private int mColumn;

    private int mRow;

    /**
     * Creates a new Position with the assigned column and row. Example Position
     * (0,0) would represent 0 as column and row.
     * 
     * @param aLine The column of the source position
     * @param aRow The row of the source position
     */
    public PositionImpl(int aLine, int aRow) {
        mColumn = aLine;
        mRow = aRow;
    }

    /**
     * @return int that represents the column
     */
    public int getColumn() {
        return mColumn;
    }

    /**
     * @return int that represents the row
     */
    public int getRow() {
        return mRow;
    }

    /**
     * @param aLine the column to set
     */
    public void setColumn(int aLine) {
        mColumn = aLine;
    }

    /**
     * @param aRow the row to set
     */
    public void setRow(int aRow) {
        mRow = aRow;
    }

    /**
     * {@inheritDoc}
     */
    public int distance(Position aPos) {
        // Manhattan distance, e.g. (0,0) to (2,1) gives 2 + 1 = 3.
        return Math.abs(mColumn - aPos.getColumn()) + Math.abs(mRow - aPos.getRow());
    }

    public int distance(int aColumn, int aRow) {
        return Math.abs(mColumn - aColumn) + Math.abs(mRow - aRow);
    }

}
