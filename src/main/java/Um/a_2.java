/*
 * Abstract Observable whose subclasses implement j1 and h1; i1 returns Wm.a_2.p applied to a P_2
 * built around this.
 */
package Um;

import Em.e_2;

import Nm.P_2;

import io.reactivex.rxjava3.core.Observable;

public abstract class a_2 extends Observable {
    
    public abstract void j1();
    
    public abstract void h1(e_2 eventHandler);
    
    public Observable i1() {
        return Wm.a_2.p(new P_2(this));
    }
}
