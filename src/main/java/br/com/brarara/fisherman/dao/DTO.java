/*
 * Defines DTO, an empty public class with no fields, methods or behaviour.
 */
package br.com.brarara.fisherman.dao;

public class DTO {
}
