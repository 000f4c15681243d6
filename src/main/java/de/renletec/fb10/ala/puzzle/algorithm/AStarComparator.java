package de.renletec.fb10.ala.puzzle.algorithm;

import java.util.Comparator;

/**
 * Klasse zum Vergleichen von Schlüssel Elementen in der
 * TreeMap des AStarSearch Algorithmus
 */
public class AStarComparator implements Comparator {

	/**
	 * Die compare() Methode vergleicht die Objekte (des gleichen Typs),
	 * hier Integer, aus dem Suchbaum miteinander 
	 * 
	 * @param aFirst erstes zu vergleichendes Objekt
	 * @param aSecond zweites zu vergleichendes Objekt
	 * @return int -1 für kleiner, 0 für gleich, 1 für größer
	 */
	public int compare(Object aFirst, Object aSecond) {
		// Keys must be Integer; any other key type fails here with ClassCastException.
		Integer f1 = (Integer) aFirst;
		Integer f2 = (Integer) aSecond;
		// Compares int values rather than Integer references, so equal costs always share one
		// TreeMap key.
		if (f1.intValue() == f2.intValue()) {
			return 0;
		} else if (f1 < f2) {
			return -1;
		}
		return 1;
	}
}
