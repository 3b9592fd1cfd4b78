/*
 * Updates the chat header view whenever a new ThreadUI arrives. invoke goes through create to get
 * a fresh instance holding the value, then runs invokeSuspend at once. That sets the thread on the
 * header view and picks its text style.
 */
package app.chat.messages;

import app.binding.ThreadStateHolder;
import com.branelor.chat.ui.header.ChatHeaderTextView;
import com.branelor.chat.ui.models.ThreadUI;
import com.branelor.spartanburgsc.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThreadHeaderBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadStateHolder binding;
    public Object value;

    public ThreadHeaderBinder(ThreadStateHolder threadStateHolder, Continuation continuation) {
        super(2, continuation);
        this.binding = threadStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ThreadHeaderBinder binder = new ThreadHeaderBinder(binding, continuation);
        binder.value = obj;
        return binder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ThreadHeaderBinder binder = (ThreadHeaderBinder) create((ThreadUI) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        binder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.launchdarkly.sdk.android.D_2.I(obj);
        ThreadUI threadUI = (ThreadUI) value;
        // binding.headerView must be a ChatHeaderTextView, or this cast throws.
        ChatHeaderTextView chatHeaderTextView = (ChatHeaderTextView) binding.headerView;
        chatHeaderTextView.setChatThread(threadUI);
        // A null threadUI reaches setChatThread unchanged and counts as not a group chat. A group
        // chat selects Body2, anything else H2.
        chatHeaderTextView.setTextAppearance(Boolean.TRUE.equals(threadUI != null ? Boolean.valueOf(threadUI.isGroupChat()) : null) ? R.style.TextAppearance_Branelor_Body2 : R.style.TextAppearance_Branelor_H2);
        return Unit.INSTANCE;
    }
}
