package de.renletec.fb10.ala.puzzle.domain;

/**
 * A Position is located in a field. The location is described as integer values
 * of column and row.
 *
 */
public interface Position {

    /**
     * Returns the column of the position.
     * 
     * @return int, that represents the column
     */
    public int getColumn();

    /**
     * Returns the row of the position.
     * 
     * @return int, that represents the row
     */
    public int getRow();

    /**
     * Sets the column of the position.
     * 
     * @param aLine the column to set
     */
    public void setColumn(int aLine);

    /**
     * Sets the row of the position.
     * 
     * @param aRow the row to set
     */
    public void setRow(int aRow);


    /**
     * Returns the manhattan-distance between this position and another.
     * 
     * @param aPos the position to calculate the distance to.
     * @return int that represents the distance
     */
    public int distance(Position aPos);

    /**
     * Returns the manhattan-distance between this position and another.
     * 
     * @param column The column of the other position
     * @param row The row of the other position
     * @return int that represents the distance
     */
    public int distance(int column, int row);

}
