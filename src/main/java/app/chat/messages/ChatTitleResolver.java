/*
 * Builds chat header text from chat settings, a thread outcome and a subtitle source. invoke never
 * runs the work on the instance it is called on. It makes a new instance with the given
 * continuation, stores the three inputs in L$0, L$1 and L$2, and calls invokeSuspend on that copy
 * at once, so each call keeps its own inputs. The text itself is what invoke returns.
 */
package app.chat.messages;

import app.chat.header.SubtitleSource;
import app.chat.settings.ChatState;
import app.chat.subtitle.SubtitleValue;
import app.chat.threads.ThreadInfo;
import N7.Outcome;
import app.util.ChatUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class ChatTitleResolver extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Picks the invoke branch. Copies keep ids 0, 1 or 2 as given, and any other id, say 7,
     * becomes 3. invokeSuspend never reads it.
     */
    public final int classId;
    /**
     * Set on the copy in invoke before invokeSuspend reads it; invokeSuspend dereferences L$0 and
     * L$2, so both must be non-null by then.
     */
    public ChatState L$0;
    public Outcome L$1;
    public SubtitleSource L$2;

    public ChatTitleResolver(int arity, int classId, Continuation continuation) {
        super(arity, continuation);
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ChatState chatSettings = (ChatState) obj;
        Outcome threadState = (Outcome) obj2;
        SubtitleSource subtitleSource = (SubtitleSource) obj3;
        Continuation continuation = (Continuation) obj4;
        switch (this.classId) {
            case 0:
                // Every branch does the same copy-and-run; they differ only in the id the copy
                // keeps.
                ChatTitleResolver chatTitleResolver = new ChatTitleResolver(4, 0, continuation);
                chatTitleResolver.L$0 = chatSettings;
                chatTitleResolver.L$1 = threadState;
                chatTitleResolver.L$2 = subtitleSource;
                return chatTitleResolver.invokeSuspend(Unit.INSTANCE);
            case 1:
                ChatTitleResolver chatTitleResolver2 = new ChatTitleResolver(4, 1, continuation);
                chatTitleResolver2.L$0 = chatSettings;
                chatTitleResolver2.L$1 = threadState;
                chatTitleResolver2.L$2 = subtitleSource;
                return chatTitleResolver2.invokeSuspend(Unit.INSTANCE);
            case 2:
                ChatTitleResolver chatTitleResolver3 = new ChatTitleResolver(4, 2, continuation);
                chatTitleResolver3.L$0 = chatSettings;
                chatTitleResolver3.L$1 = threadState;
                chatTitleResolver3.L$2 = subtitleSource;
                return chatTitleResolver3.invokeSuspend(Unit.INSTANCE);
            default:
                ChatTitleResolver chatTitleResolver4 = new ChatTitleResolver(4, 3, continuation);
                chatTitleResolver4.L$0 = chatSettings;
                chatTitleResolver4.L$1 = threadState;
                chatTitleResolver4.L$2 = subtitleSource;
                return chatTitleResolver4.invokeSuspend(Unit.INSTANCE);
        }
    }

    // Every variant builds the title the same way: "<thread title> | <subtitle>" when enabled, else the subtitle alone.
    @Override
    public final Object invokeSuspend(Object obj) {
        com.launchdarkly.sdk.android.D_2.I(obj);
        ChatState chatSettings = L$0;
        Outcome threadState = L$1;
        SubtitleSource subtitleSource = L$2;
        String title = null;
        // When disabled, threadState is never read and the subtitle text is returned as is.
        if (chatSettings.isEnabled()) {
            ThreadInfo thread = (ThreadInfo) ChatUtils.getOrNull(threadState);
            if (thread != null) {
                title = thread.title;
            }
            // A missing thread or a null title becomes an empty string. With no thread and
            // subtitle text "Online", the pieces passed are "", " | " and "Online".
            return com.google.android.gms.internal.measurement.L_2.l(title != null ? title : "", " | ",
                    ((SubtitleValue) subtitleSource.value).text);
        }
        // The cast needs subtitleSource.value to hold a SubtitleValue, or it throws
        // ClassCastException.
        return ((SubtitleValue) subtitleSource.value).text;
    }
}
