/*
 * Public, abstract and empty, so code outside app.base can extend the package-private
 * DefaultBaseException through it.
 */
package app.base;

public abstract class AbstractBaseException extends DefaultBaseException {

}
