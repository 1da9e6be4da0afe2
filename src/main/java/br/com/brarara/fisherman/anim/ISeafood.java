/*
 * Marker interface with no members, usable as a common type.
 */
package br.com.brarara.fisherman.anim;

public interface ISeafood
{
}
