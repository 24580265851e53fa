/*
 * A method-free marker interface with eight nested final value classes: seven hold a single
 * boolean enabled and one holds an int maximum. Each value is fixed at construction, and equality,
 * hashing and toString depend only on that one field and the concrete class. So values of
 * different flag classes never compare equal, even when their fields match. Because the interface
 * declares nothing, callers tell flags apart by their concrete class.
 */
package app.config2;

public interface ConversationFeatureFlag {
    
    /**
     * Wraps one enabled boolean under the ConversationContinuationDialog label; it equals another
     * instance only when both hold the same enabled value.
     */
    public final class ConversationContinuationDialogFlag implements ConversationFeatureFlag {
        private final boolean enabled;

        public ConversationContinuationDialogFlag(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The class is final, so instanceof admits only this exact class and equals stays
            // symmetric; null fails the check and yields false.
            if (!(o instanceof ConversationContinuationDialogFlag)) return false;
            ConversationContinuationDialogFlag other = (ConversationContinuationDialogFlag) o;
            return enabled == other.enabled;
        }

        @Override
        public int hashCode() {
            // Maps true to 1 and false to 0, so equal instances always hash alike; instances of
            // other flag classes may share the hash but never compare equal.
            return enabled ? 1 : 0;
        }

        @Override
        public String toString() {
            // The label drops the Flag suffix and names the field isEnabled, e.g. new
            // ConversationContinuationDialogFlag(true) prints
            // ConversationContinuationDialog(isEnabled=true).
            return "ConversationContinuationDialog(isEnabled=" + enabled + ")";
        }
    }
    
    /**
     * Same single-boolean value pattern as the dialog flag; toString prints
     * DegradedExperience(isEnabled=...), and true hashes to 1.
     */
    public final class DegradedExperienceFlag implements ConversationFeatureFlag {
        private final boolean enabled;

        public DegradedExperienceFlag(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DegradedExperienceFlag)) return false;
            DegradedExperienceFlag other = (DegradedExperienceFlag) o;
            return enabled == other.enabled;
        }

        @Override
        public int hashCode() {
            return enabled ? 1 : 0;
        }

        @Override
        public String toString() {
            return "DegradedExperience(isEnabled=" + enabled + ")";
        }
    }
    
    /**
     * Single-boolean value under the HighLoadLanguageSelector label, with the same equals, hash
     * and label rules as the other boolean flags.
     */
    public final class HighLoadLanguageSelectorFlag implements ConversationFeatureFlag {
        private final boolean enabled;

        public HighLoadLanguageSelectorFlag(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HighLoadLanguageSelectorFlag)) return false;
            HighLoadLanguageSelectorFlag other = (HighLoadLanguageSelectorFlag) o;
            return enabled == other.enabled;
        }

        @Override
        public int hashCode() {
            return enabled ? 1 : 0;
        }

        @Override
        public String toString() {
            return "HighLoadLanguageSelector(isEnabled=" + enabled + ")";
        }
    }
    
    /**
     * The only flag holding a number rather than a boolean; any int is accepted, including zero
     * and negatives.
     */
    public final class MaximumActiveConversationsFlag implements ConversationFeatureFlag {
        private final int maximum;

        public MaximumActiveConversationsFlag(int maximum) {
            this.maximum = maximum;
        }

        public final int getMaximum() {
            return maximum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MaximumActiveConversationsFlag)) return false;
            MaximumActiveConversationsFlag other = (MaximumActiveConversationsFlag) o;
            // Two instances are equal exactly when their maximum values match, e.g. 3 and 3 but
            // never 3 and 4.
            return maximum == other.maximum;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself, so a maximum of 5 hashes to 5 and -2 to
            // -2.
            return Integer.hashCode(maximum);
        }

        @Override
        public String toString() {
            return "MaximumActiveConversations(maximum=" + maximum + ")";
        }
    }
    
    /**
     * Single-boolean value; a true instance equals new PeerToPeerTranslationFlag(true) but not new
     * SupportTranslationFlag(true), though both hash to 1.
     */
    public final class PeerToPeerTranslationFlag implements ConversationFeatureFlag {
        private final boolean enabled;

        public PeerToPeerTranslationFlag(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PeerToPeerTranslationFlag)) return false;
            PeerToPeerTranslationFlag other = (PeerToPeerTranslationFlag) o;
            return enabled == other.enabled;
        }

        @Override
        public int hashCode() {
            return enabled ? 1 : 0;
        }

        @Override
        public String toString() {
            return "PeerToPeerTranslation(isEnabled=" + enabled + ")";
        }
    }
    
    /**
     * Single-boolean value under the ReadReceipt label, built and compared like the other boolean
     * flags; it hashes to 1 when enabled.
     */
    public final class ReadReceiptFlag implements ConversationFeatureFlag {
        private final boolean enabled;

        public ReadReceiptFlag(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ReadReceiptFlag)) return false;
            ReadReceiptFlag other = (ReadReceiptFlag) o;
            return enabled == other.enabled;
        }

        @Override
        public int hashCode() {
            return enabled ? 1 : 0;
        }

        @Override
        public String toString() {
            return "ReadReceipt(isEnabled=" + enabled + ")";
        }
    }
    
    /**
     * Single-boolean value; toString prints ReopenConversations(isEnabled=...) without the Flag
     * suffix.
     */
    public final class ReopenConversationsFlag implements ConversationFeatureFlag {
        private final boolean enabled;

        public ReopenConversationsFlag(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ReopenConversationsFlag)) return false;
            ReopenConversationsFlag other = (ReopenConversationsFlag) o;
            return enabled == other.enabled;
        }

        @Override
        public int hashCode() {
            return enabled ? 1 : 0;
        }

        @Override
        public String toString() {
            return "ReopenConversations(isEnabled=" + enabled + ")";
        }
    }
    
    /**
     * Single-boolean value that stays distinct from the peer-to-peer flag, even though both carry
     * only an enabled field.
     */
    public final class SupportTranslationFlag implements ConversationFeatureFlag {
        private final boolean enabled;

        public SupportTranslationFlag(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SupportTranslationFlag)) return false;
            SupportTranslationFlag other = (SupportTranslationFlag) o;
            return enabled == other.enabled;
        }

        @Override
        public int hashCode() {
            return enabled ? 1 : 0;
        }

        @Override
        public String toString() {
            return "SupportTranslation(isEnabled=" + enabled + ")";
        }
    }
}
