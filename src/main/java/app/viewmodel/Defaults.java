/*
 * Abstract base whose nested subclass Singleton allows only its INSTANCE.
 */
package app.viewmodel;

public abstract class Defaults {

    public static final class Singleton extends Defaults {
        public static final Singleton INSTANCE = new Singleton();
        private Singleton() {
        }
    }

}
