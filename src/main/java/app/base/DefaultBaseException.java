/*
 * Package-private BaseError subclass with only a public no-argument constructor.
 */
package app.base;

class DefaultBaseException extends BaseError {
    public DefaultBaseException() {}
}
