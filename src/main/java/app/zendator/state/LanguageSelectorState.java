/*
 * Mutable holder for an open flag and a countries value, read and written through plain getters
 * and setters with no checks.
 */
package app.zendator.state;

import com.jaltanor.converse.feature.zendator.data.LanguageSelectorCountries;

public final class LanguageSelectorState {
    private boolean open;
    /**
     * Null until setCountries is called; open starts false.
     */
    private LanguageSelectorCountries countries;
        
    public final boolean getOpen() {
        return open;
    }
    
    public final void setOpen(boolean open) {
        this.open = open;
    }
    
    public final LanguageSelectorCountries getCountries() {
        return countries;
    }
    
    public final void setCountries(LanguageSelectorCountries languageSelectorCountries) {
        this.countries = languageSelectorCountries;
    }
}
