/*
 * Declares an empty package-private class without fields or methods.
 */
package de.renletec.fb10.ala.puzzle.ui;

class LogPaneClosure {
}
