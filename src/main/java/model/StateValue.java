package model;

/**
 * A value type that holds a state.
 */
public interface StateValue {
}
