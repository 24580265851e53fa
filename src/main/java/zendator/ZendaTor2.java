/*
 * Builds sample data for the UI: lists of support conversations and a fixed tree of quick
 * messages. The two chat builders return Compose snapshot state lists, which Compose observes for
 * changes, and differ only in the boolean passed third to Conversation.Support: true in
 * buildChats, false in buildReadChats. The quick messages form one list of five, the last holding
 * four children.
 */
package zendator;

import com.jaltanor.converse.feature.zendator.data.QuickMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import conversation2.Conversation;

public final class ZendaTor2 {
    public static final ZendaTor2 INSTANCE = new ZendaTor2();

    private ZendaTor2() {
    }

    /**
     * Every quick message gets true as its third argument and null as its last; subMessages stays
     * null for leaf entries.
     */
    private final QuickMessage createMessage(String id, String text, List subMessages) {
        return new QuickMessage(id, text, true, subMessages, null);
    }

    /**
     * A size of zero or less yields an empty list; otherwise ids run from id_0 to id_(size-1), so
     * size 3 gives id_0, id_1, id_2, each with the same placeholder texts and the Yesterday label.
     */
    public static List<Conversation> buildChats(int size) {
        SnapshotStateList chats = SnapshotStateKt.mutableStateListOf();
        for (int i = 0; i < size; i++) {
            String id = "id_" + i;
            // A fresh Assignee and Message are built on each pass, so no two conversations share
            // these instances.
            Conversation.Assignee assignee2 = new Conversation.Assignee(null, null, "Lorem Ipsum");
            Conversation.LatestMessage.Message message2 = new Conversation.LatestMessage.Message(false, "", "Latest Message");
            chats.add(new Conversation.Support(id, message2, true, "Yesterday", assignee2));
        }
        return chats;
    }

    public static ArrayList<QuickMessage> defaultZendaTor() {
        // Top-level order is qm_1 to qm_4 and then qm_5; the children qm_6 to qm_9 are collected
        // first so they can be handed to qm_5 when it is created.
        ArrayList messages = new ArrayList();
        ZendaTor2 zendaTor = INSTANCE;
        messages.add(zendaTor.createMessage("qm_1", "\u23f0\ufe0f Pickup is late", null));
        messages.add(zendaTor.createMessage("qm_2", "\u274c Unassign task", null));
        messages.add(zendaTor.createMessage("qm_3", "\u2705 Mark task status", null));
        messages.add(zendaTor.createMessage("qm_4", "\ud83d\udd75\ufe0f\u200d\ufe0f Someone took my order", null));
        ArrayList subMessages = new ArrayList();
        subMessages.add(zendaTor.createMessage("qm_6", "\ud83d\udcc8 Check demand status", null));
        subMessages.add(zendaTor.createMessage("qm_7", "\ud83d\udce1 GPS problems", null));
        subMessages.add(zendaTor.createMessage("qm_8", "\ud83d\udcac Contact Operations", null));
        subMessages.add(zendaTor.createMessage("qm_9", "Something else", null));
        Unit unit = Unit.INSTANCE;
        // qm_5 and its child qm_9 carry the same text, so only their ids and whether they have
        // children tell them apart.
        messages.add(zendaTor.createMessage("qm_5", "Something else", subMessages));
        return messages;
    }

    /**
     * Same loop as buildChats, except each Support gets false as its third argument.
     */
    public static List<Conversation> buildReadChats(int size) {
        SnapshotStateList chats = SnapshotStateKt.mutableStateListOf();
        for (int i = 0; i < size; i++) {
            String id = "id_" + i;
            Conversation.Assignee assignee2 = new Conversation.Assignee(null, null, "Lorem Ipsum");
            Conversation.LatestMessage.Message message2 = new Conversation.LatestMessage.Message(false, "", "Latest Message");
            chats.add(new Conversation.Support(id, message2, false, "Yesterday", assignee2));
        }
        return chats;
    }
}
