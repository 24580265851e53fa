package app.conversation.di;

public interface ConversationModule extends eq.a_2 {
    
    abstract static class ConversationModuleFactory {
        /**
         * The factory argument is unused. The result always comes from the shared store holder.
         */
        public static dq.a_2 invoke(ConversationModule factory) {
            return ConversationDependencies.StoreHolder.getStore().b();
        }
    }
    
}
