/*
 * Returns chat bubble colours as long values taken from the theme colours: getChatBubbleColor
 * yields the own or other bubble colour and getOnChatBubbleColor the matching on-bubble colour,
 * chosen by isMine. Both run the same sequence: composer.y with a fixed key, a trace start when
 * ComposerKt.I() is true, a branch bracketed by its own y and Q calls, then ComposerKt.S() when
 * I() is true and a final Q.
 */
package app.chat.bubbles;

import ui.theme.ThemeKt;

import o0.Y_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class ChatBubbleColors {
    
    public static final long getChatBubbleColor(boolean isMine, Composer composer, int $changed) {
        boolean invalid = false;
        composer.y(153652017);
        invalid = ComposerKt.I();
        // The trace key is the same one passed to composer.y above, 153652017.
        if (invalid) {
            ComposerKt.traceEventStart(153652017, $changed, -1, "com.example.converse.feature.conversaton.core.shared.ui.compose.zallenia.getChatBubbleColor (ChatBubbleColor.kt:8)");
        }
        long extraspec;
        if (isMine) {
            composer.y(-2066632959);
            extraspec = ThemeKt.getColors(Y_2.a, composer, Y_2.b).getOwnBubble();
            composer.Q();
        } else {
            composer.y(-2066632900);
            extraspec = ThemeKt.getColors(Y_2.a, composer, Y_2.b).getOtherBubble();
            composer.Q();
        }
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.Q();
        return extraspec;
    }
    
    public static final long getOnChatBubbleColor(boolean isMine, Composer composer, int $changed) {
        boolean invalid = false;
        composer.y(1013709458);
        invalid = ComposerKt.I();
        if (invalid) {
            ComposerKt.traceEventStart(1013709458, $changed, -1, "com.example.converse.feature.conversaton.core.shared.ui.compose.zallenia.getOnChatBubbleColor (ChatBubbleColor.kt:17)");
        }
        long extraspec;

        
        // Each branch passes its own key to y, -1827109794 for the own bubble and -1827109733 for
        // the other.
        if (isMine) {
            composer.y(-1827109794);
            extraspec = ThemeKt.getColors(Y_2.a, composer, Y_2.b).getOnOwnBubble();
            composer.Q();
        } else {
            composer.y(-1827109733);
            extraspec = ThemeKt.getColors(Y_2.a, composer, Y_2.b).getOnOtherBubble();
            composer.Q();
        }
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.Q();
        return extraspec;
    }
    
}
