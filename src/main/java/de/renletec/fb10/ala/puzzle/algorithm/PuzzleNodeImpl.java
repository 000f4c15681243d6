package de.renletec.fb10.ala.puzzle.algorithm;

import de.renletec.fb10.ala.puzzle.domain.Puzzle;

/**
 * Repräsentiert ein Element (Knoten) des Puzzle im Suchbaum
 */
public class PuzzleNodeImpl implements Node {

	/**
	 * Der Zielzustand, zu dem die Distanz berechnet wird
	 */
	private static Puzzle mGoalState = null;

	/**
	 * Die Heuristik, nach der Abstände zum möglichen 
	 * Zielknoten gebildet werden
	 */
	private static Heuristic mHeuristic = null;

	/**
	 * Der entsprechende Zustand des Knotens 
	 */
	Puzzle mState = null;

	/**
	 * Auch der eigen Abstand (GoalDistance) des Knotens 
	 */
	int mGoalDistance = -1;

	/**
	 * Die Pfadkosten vom Startknoten; sie steigen je Ebene
	 * im Suchbaum um 1
	 */
	int mPathCost = -1;

	/**
	 * Der Vaterknoten im Suchbaum
	 */
	PuzzleNodeImpl mFather = null;

	/**
	 * Der Konstruktor erzeugt einen <code>PuzzleNode</code> aus einem
	 * Zustand; Zielzustand und Heuristik gelten für alle Knoten
	 *
	 * @param aState der Zustand
	 * @param aGoal der Lösungszustand
	 * @param aHeuristic die Heuristik
	 */
	public PuzzleNodeImpl(Puzzle aState, Puzzle aGoal, Heuristic aHeuristic) {
		// Goal and heuristic are static: each call of this constructor replaces them for every
		// existing node.
		if ((aHeuristic == null) || (aState == null) || (aGoal == null)) {
			throw new IllegalArgumentException();
		}
		mGoalState = aGoal;
		mHeuristic = aHeuristic;
		// The static fields are set first because setState computes the goal distance from them.
		setState(aState);
		// The root node has path cost 0.
		mPathCost = 0;
	}

	/**
	 * Weitere Konstruktor zum internen Gebrauch
	 *
	 * @param aState ein <code>Puzzle</code> des speziellen Zustands
	 * @param aFather der Vaterknoten
	 */
	private PuzzleNodeImpl(Puzzle aState, PuzzleNodeImpl aFather) {
		// Relies on goal and heuristic from an earlier public construction; goal distance comes
		// from the state, path cost from the father.
		setState(aState);
		setFather(aFather);
	}

	/**
	 * Setzt den Zustand und berechnet die Zieldistanz
	 * 
	 * @param aState eigentlicher Zustand eines PuzzleNode--Objektes
	 */
	private void setState(Puzzle aState) {
		if (aState == null) {
			throw new IllegalArgumentException();
		}
		mState = aState;
		setGoalDistance(); // for heuristic calculation
	}

	/**
	 * Setzt den Vaterknoten; die Pfadkosten sind die des Vaters plus 1
	 * 
	 * @param aFather der Vaterknoten
	 */
	private void setFather(PuzzleNodeImpl aFather) {
		if (aFather == null) {
			throw new IllegalArgumentException();
		}
		mFather = aFather;
		// E.g. a father with path cost 2 gives this node 3, one per tree level.
		mPathCost = mFather.getPathcost() + 1;
	}

	/**
	 * Berechnet die Zieldistanz mit der Heuristik
	 */
	private void setGoalDistance() {
		// The heuristic is not checked here; only the public constructor ensures it is non-null.
		if ((mState == null) || (mGoalState == null)) {
			throw new IllegalArgumentException(
					"Or state or goal state is not set"
			);
		}
		mGoalDistance = mHeuristic.calculateHeuristic(mState, mGoalState);
	}

	/**
	 * Wahrlich ein Setter auf den Abstand
	 * 
	 * @param aVal der Abstand, nicht negativ
	 */
	public void setGoalDistance(int aVal) {
		// Negative values are rejected; the field starts at -1 until a distance is computed.
		if (aVal < 0) {
			throw new IllegalArgumentException();
		}
		mGoalDistance = aVal;
	}

	/**
	 * @return die Distanz zum Ziel = Zieldistanz= Goal Distance
	 */
	public int getGoalDistance() {
		return mGoalDistance;
	}

	/**
	 * @return die Größe des Spielfelds
	 */
	public int getStateSize() {
		return mState.getSize();
	}

	/**
	 * @return der Zustand des <code>PuzzleNodes</code>
	 */
	public Puzzle getState() {
		return mState;
	}

	/**
	 * Erzeugt Nachfolge-Zustände{-Nodes}, die ein Array
	 * bezeichnet
	 * 
	 * @return die Nachfolge-Zustände {Nodes}
	 */
	public Node[] getSons() {
		Puzzle[] tSons = mState.getSons();
		// Each son gets this node as father and so a path cost one higher.
		Node[] rSons = new PuzzleNodeImpl[tSons.length];
		for (int i = 0; i < tSons.length; i++) {
			rSons[i] = new PuzzleNodeImpl(tSons[i], this);
		}
		return rSons;
	}

	/**
	 * @return die bisherigen Pfadkosten
	 */
	public int getPathcost() {
		return mPathCost;
	}

	/**
	 * @return der Vaterknoten
	 */
	public Node getFather() {
		return mFather;
	}

	/**
	 * @return der Zustand mit Pfadkosten und Zieldistanz
	 */
	public String toString() {

		String rString = mState.toString();
		rString = rString + "Path Cost: " + mPathCost + " Goal Distance: " + mGoalDistance;
		return rString;
	}

	/*****************************************************
	 *          Comparable & Equality                    *
	 *****************************************************/

	/**
	 * Zwei Knoten sind gleich, wenn ihre Zustände gleich sind
	 * 
	 * @param obj der zu vergleichende Knoten
	 * @return true bei gleichem Zustand
	 */
	public boolean equals(Object obj) {
		// For null, Object.equals returns false.
		if (obj != null) {
			// Equality rests only on the state; path cost and distance are ignored, and a
			// non-PuzzleNodeImpl argument throws ClassCastException.
			return mState.equals(((PuzzleNodeImpl) obj).mState);
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * Vergleicht die Zustände der Knoten
	 *
	 * @param aOther der zu vergleichende Knoten
	 * @return das Ergebnis des Zustandsvergleichs
	 */
	public int compareTo(Object aOther) {
		return mState.compareTo(((PuzzleNodeImpl) aOther).getState());
	}
}
