/*
 * The levels `KLog` compares against; NONE matches no `KLog` method.
 */
package br.com.brarara.fisherman.kutils.log;

public enum KLogMode {
	VERBOSE, DEBUG, INFO, WARNING, ERROR, NONE
}
