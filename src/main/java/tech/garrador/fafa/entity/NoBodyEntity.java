/*
 * Declares an empty class with no fields, methods or instance state.
 */
package tech.garrador.fafa.entity;

public class NoBodyEntity {

}
