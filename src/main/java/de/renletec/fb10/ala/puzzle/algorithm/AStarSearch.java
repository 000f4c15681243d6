package de.renletec.fb10.ala.puzzle.algorithm;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Suchalgorithmus A* Search. Knoten werden nach ihren Kosten
 * (Pfadkosten + Zieldistanz) in einer Open- und einer Closed-Liste
 * gehalten; expandiert wird jeweils ein Knoten mit den geringsten Kosten.
 * <p/>
 * Beide Listen sind <code>TreeMap</code>s, die je Kostenwert eine
 * weitere <code>TreeMap</code> mit den Knoten dieser Kosten enthalten.
 */
public class AStarSearch {

	/**
	 * Kollektion von abgespeicherten Knoten, die zu überprüfen sind
	 */
	private TreeMap mOpenList = null;

	/**
	 * Kollektion von bereits expandierten Knoten
	 */
	private TreeMap mClosedList = null;

	/**
	 * Der mitgegebene Comparator, mit dem Knoten gleicher Kosten
	 * verglichen werden
	 */
	private Comparator mProblemComp = null;

	/**
	 * Sucht ausgehend vom Startknoten einen Weg zum Zielknoten.
	 * 
	 * Algorithmus:
	 * <code>
	 *  Initialize: Open list <- initial node.
	 *
	 *  while not empty(open list)
	 *  do
	 *      get first node from open list
	 *      for each successor
	 *          if successor is goal then success
	 *          else
	 *              skip it if open or closed list holds the same state
	 *              with lower costs, otherwise add it to open list
	 *          fi
	 *      put node into closed list
	 *  od
	 * </code>
	 * 
	 * @param aStartNode der Wurzel-Knoten, von dem aus der
	 *                         Suchbaum erzeugt wird
	 * @param aGoalNode der Knoten, der den Zielzustand
	 *                         verkörpert
	 * @param aProblemComparator der mitgegebene Comparator, mit
	 *                         dem Knoten verglichen werden
	 * @return der gefundene Zielknoten oder <code>null</code>, wenn
	 *         keine Lösung gefunden wurde
	 */
	public Node solveProblem(Node aStartNode, Node aGoalNode,
                           	 Comparator aProblemComparator) {

		/**
		 * Der Comparator tSearchComp sortiert die Kostenwerte
		 * (Schlüssel) der beiden <code>TreeMap</code>s.
		 */
		Comparator tSearchComp = new AStarComparator();
		// Must be set before the first putNodeIntoMap, because every inner cost bucket is built
		// with this comparator.
		mProblemComp = aProblemComparator;

		// Open- und Closed-Liste, nach Kosten sortiert
		mOpenList = new TreeMap(tSearchComp); 
		// Both lists are fields and are replaced per call, so countNodes reports on the latest
		// solveProblem run and needs one to have run first.
		mClosedList = new TreeMap(tSearchComp);
		
		// Startknoten in die Open-Liste legen
		putNodeIntoMap(mOpenList, aStartNode);

		// Runs until no bucket holds a node; empty buckets are dropped on removal, so this is
		// normally a single check.
		while (!mapIsEmpty(mOpenList)) {
			
			// Lowest cost key first, then within that cost the first node by the problem
			// comparator.
			Node q = getFirstNodeFromMap(mOpenList);
			removeNodeFromMap(mOpenList, q);
			Node[] tSons = q.getSons();
			for (int i = 0; i < tSons.length; i++) {
				// The goal test applies to successors as they are generated, so the start node
				// itself is never tested.
				if (tSons[i].equals(aGoalNode)) {
					return tSons[i];
				} else {
					// calculate key features
					int f = tSons[i].getPathcost()
							+ tSons[i].getGoalDistance();
					boolean tSkip = false;

					// Looks the state up in every cost bucket, since a stored node with the same
					// state may sit under a different cost.
					Node tNode = getNodeFromMap(mOpenList, tSons[i]);
					if (tNode != null) {
						// Only a strictly lower stored cost keeps the old node; with equal or
						// higher cost it is removed and replaced by the son.
						if ((tNode.getGoalDistance() + tNode.getPathcost()) < f) {
							tSkip = true;
						} else {
							removeNodeFromMap(mOpenList, tNode);
						}
					}

					// A closed node without lower cost is removed, so its state can be reopened
					// through the open list.
					tNode = getNodeFromMap(mClosedList, tSons[i]);
					if (tNode != null) {
						if ((tNode.getGoalDistance() + tNode.getPathcost()) < f) {
							tSkip = true;
						} else {
							removeNodeFromMap(mClosedList, tNode);
						}
					}
					// The son is added only if neither list holds its state at lower cost.
					if (!tSkip) {
						putNodeIntoMap(mOpenList, tSons[i]);
					}
				}
			}
			// put expanded node into closed list
			putNodeIntoMap(mClosedList, q);
		}
		// Reached only when the open list ran empty without a successor equal to the goal.
		return null;
	}

	/**
	 * Zählt die Knoten in Open- und Closed-Liste.
	 *
	 * Die TreeMaps enthalten je Kostenwert eine weitere TreeMap,
	 * deren Größen aufsummiert werden.
	 * @return Anzahl der Knoten in Open- und Closed-Liste
	 */
	public Long countNodes() {

		Map tNodesList;
		Iterator tIter;
		Long rSum = new Long(0);

		// TreeMap für offene Knoten
		tNodesList = mOpenList;

		// Each value is an inner TreeMap of nodes with the same cost; their sizes are summed.
		tIter = tNodesList.values().iterator();
		while (tIter.hasNext()) {
			tNodesList = (Map) tIter.next();
			rSum = new Long(rSum.longValue() + tNodesList.size());
		}

		// TreeMap für bereits "gecheckte" Knoten
		tNodesList = mClosedList;

		tIter = tNodesList.values().iterator();
		while (tIter.hasNext()) {
			tNodesList = (Map) tIter.next();
			rSum = new Long(rSum.longValue() + tNodesList.size());
		}

		// Aufwand ist: O(n)
		return rSum;
	}


	/**
	 * Legt den Knoten unter seinen Kosten (Zieldistanz + Pfadkosten)
	 * in die Map; je Kostenwert gibt es eine eigene, mit dem
	 * Problem-Comparator sortierte <code>TreeMap</code>.
	 * 
	 * @param aMap die Open- oder Closed-Liste
	 * @param aNode der abzulegende Knoten
	 */
	private void putNodeIntoMap(TreeMap aMap, Node aNode) {
		Integer costs = aNode.getGoalDistance() + aNode.getPathcost();
		TreeMap problemMap = (TreeMap) aMap.get(costs);
		if (problemMap == null) {
			// The inner map orders by the problem comparator, so nodes it rates equal occupy one
			// entry and a later put replaces the earlier one.
			problemMap = new TreeMap(mProblemComp);
			aMap.put(costs, problemMap);
		}
		// The node is both key and value so lookups return the stored instance with its own costs.
		problemMap.put(aNode, aNode);
	}

	/**
	 * Entfernt den Knoten aus der Map; ist die <code>TreeMap</code>
	 * seines Kostenwerts danach leer, wird auch sie entfernt.
	 * 
	 * @param aMap die Open- oder Closed-Liste
	 * @param aNode der zu entfernende Knoten
	 */
	private void removeNodeFromMap(TreeMap aMap, Node aNode) {
		// Expects a bucket for the node's current cost; if none exists this throws
		// NullPointerException.
		TreeMap actProblemMap
				= (TreeMap) aMap.get(Integer.valueOf(
				aNode.getGoalDistance() + aNode.getPathcost()));
		if (actProblemMap.containsKey(aNode)) {
			actProblemMap.remove(aNode);
		}
		// Empty buckets are removed so firstKey in getFirstNodeFromMap always leads to a non-empty
		// bucket.
		if (actProblemMap.isEmpty()) {
			aMap.remove(
					Integer.valueOf(aNode.getGoalDistance() + aNode.getPathcost())
			);
		}
	}

	/**
	 * Sucht einen Knoten mit gleichem Zustand in der <code>TreeMap</code>
	 * 
	 * @param aMap die zu durchsuchende Map
	 * @param aNode der gesuchte Knoten
	 * @return der Knoten falls gefunden, sonst <code>null</code>
	 */
	private Node getNodeFromMap(TreeMap aMap,Node aNode) {
		Iterator iter;
		iter = aMap.keySet().iterator();
		while (iter.hasNext()) {
			TreeMap actProblemMap
					= (TreeMap) aMap.get(iter.next());
			// Matching uses the problem comparator, not equals.
			Node tNode = (Node) actProblemMap.get(aNode);
			if (tNode != null) {
				return tNode;
			}
		}
		return null;
	}
	/**
	 * @param aMap die Open- oder Closed-Liste
	 * @return der erste Knoten mit den geringsten Kosten
	 */
	private Node getFirstNodeFromMap(TreeMap aMap) {
		// firstKey throws NoSuchElementException on an empty map, which is why solveProblem checks
		// mapIsEmpty first.
		TreeMap problemMap = (TreeMap) aMap.get(aMap.firstKey());
		return (Node) problemMap.get(problemMap.firstKey());
	}

	/**
	 * @param aMap die zu prüfende Open- oder Closed-Liste
	 * @return true, wenn keine der enthaltenen <code>TreeMap</code>s
	 * einen Knoten enthält
	 */
	private boolean mapIsEmpty(TreeMap aMap) {
		Iterator treeIterator;
		treeIterator = aMap.keySet().iterator();
		while (treeIterator.hasNext()) {
			TreeMap actProblemMap
					= (TreeMap) aMap.get(treeIterator.next());
			if (!actProblemMap.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Gibt die Kosten (Zieldistanz + Pfadkosten) aller Knoten
	 * der Liste auf der Konsole aus
	 *
	 * @param aList Liste mit Knoten als Schlüssel
	 */
	private void printList(HashMap aList) {
		Iterator nodesIter = aList.keySet().iterator();
		while (nodesIter.hasNext()) {
			Node tNode = (Node) nodesIter.next();
			// The two ints are added before the string is appended, e.g. 5 and 3 print "8|".
			System.out.print(tNode.getGoalDistance() + tNode.getPathcost() + "|");
		}
	}
}
