package de.renletec.fb10.ala.puzzle.algorithm;

/**
 * Interface für Knoten im Suchbaum
 */
public interface Node {

	/**
	 * @return geschätzte Distanz zum Ziel
	 */
	public int getGoalDistance();

	/**
	 * @return bisherige Pfadkosten
	 */
	public int getPathcost();

	/**
	 * @return der Vaterknoten
	 */
	public Node getFather();

	/**
	 * @return die Nachfolgeknoten
	 */
	public Node[] getSons();
}
