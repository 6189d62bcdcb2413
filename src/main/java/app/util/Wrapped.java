package app.util;

/**
 * An object that a Wrapper holds.
 */
public interface Wrapped {
}
