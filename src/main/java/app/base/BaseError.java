package app.base;

/**
 * The root of this package's exceptions.
 */
public class BaseError extends RuntimeException {
}
