package app.conversation.di;

public interface ConversationModule extends org.koin.core.component.KoinComponent {

    /** Components of the chat SDK resolve from the SDK's own Koin application, not the global one. */
    @Override
    default org.koin.core.Koin getKoin() {
        return ConversationModuleFactory.invoke(this);
    }
    
    abstract static class ConversationModuleFactory {
        /**
         * The factory argument is unused. The result always comes from the shared store holder.
         */
        public static org.koin.core.Koin invoke(ConversationModule factory) {
            return StoreHolder.INSTANCE.getStore().getKoin();
        }
    }
    
}
