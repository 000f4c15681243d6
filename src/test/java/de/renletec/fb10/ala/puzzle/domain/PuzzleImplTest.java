/*
 * Tests the puzzle model's moves and its input checks on small boards: move slides only a tile
 * beside the blank and tells each listener with a [key, direction] list, moveBlank refuses to
 * leave the grid and then keeps the state unchanged, and a state whose rows differ in length is
 * rejected with IllegalArgumentException.
 */
package de.renletec.fb10.ala.puzzle.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PuzzleImplTest {

    @Test
    public void moveSlidesOnlyTileNextToBlankAndNotifies() {
        // The size constructor yields the goal with the blank, stored as -1, in the bottom right
        // field.
        PuzzleImpl puzzle = new PuzzleImpl(3);
        final List<Object> events = new ArrayList<Object>();
        puzzle.setPuzzleObserver(Collections.<PuzzleListener>singletonList(new PuzzleListener() {
            public void puzzleUpdate(Puzzle aPuzzle, Object aEvent) {
                events.add(aEvent);
            }
        }));

        // Tile 1 is not beside the blank, so the move fails and no listener is called.
        assertFalse(puzzle.move(1));
        assertTrue(events.isEmpty());

        assertTrue(puzzle.move(8));
        assertArrayEquals(new int[][] {{1, 2, 3}, {4, 5, 6}, {7, -1, 8}}, puzzle.getState());
        // The event is a list of key and direction, the form puzzleUpdate in PuzzlePane casts it
        // to; 8 moving into the blank on its right gives DIR_RIGHT.
        assertEquals(Arrays.asList(Arrays.asList(8, Puzzle.DIR_RIGHT)), events);
    }

    @Test
    public void moveBlankStopsAtEachBorder() {
        PuzzleImpl goal = new PuzzleImpl(2);
        // In the goal the blank is in the last row and column, so moving it down or right would
        // leave the grid.
        assertFalse(goal.moveBlank(Puzzle.DIR_DOWN));
        assertFalse(goal.moveBlank(Puzzle.DIR_RIGHT));

        PuzzleImpl topLeft = new PuzzleImpl(new int[][] {{-1, 1}, {2, 3}});
        assertFalse(topLeft.moveBlank(Puzzle.DIR_UP));
        assertFalse(topLeft.moveBlank(Puzzle.DIR_LEFT));
        // Refused moves must leave the state untouched.
        assertArrayEquals(new int[][] {{-1, 1}, {2, 3}}, topLeft.getState());

        assertTrue(topLeft.moveBlank(Puzzle.DIR_DOWN));
        // Moving the blank down swaps it with tile 2 below, the direction naming where the blank
        // goes rather than the tile.
        assertArrayEquals(new int[][] {{2, 1}, {-1, 3}}, topLeft.getState());
    }

    @Test(expected = IllegalArgumentException.class)
    public void nonSquareStateIsRefused() {
        new PuzzleImpl(new int[][] {{1, 2}, {-1}});
    }
}
