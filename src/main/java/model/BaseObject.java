/*
 * Abstract base with no members for the array, number and string values.
 */
package model;

public abstract class BaseObject {
}
