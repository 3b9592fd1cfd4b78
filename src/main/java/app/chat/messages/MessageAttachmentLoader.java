/*
 * Opens the picked attachment and hands it to a separate coroutine. invoke creates a fresh
 * instance holding the coroutine scope in value and runs invokeSuspend immediately. That opens an
 * input stream for the uri, then starts an AttachmentStreamHandler on that scope with the
 * fragment, the stream and the uri.
 */
package app.chat.messages;

import android.net.Uri;
import com.branelor.chat.ui.MessagesThreadFragment;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MessageAttachmentLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessagesThreadFragment fragment;
    public Object value;
    public final Uri uri;

    public MessageAttachmentLoader(MessagesThreadFragment messagesThreadFragment, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.fragment = messagesThreadFragment;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MessageAttachmentLoader loader = new MessageAttachmentLoader(this.fragment, this.uri, continuation);
        loader.value = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MessageAttachmentLoader loader = (MessageAttachmentLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            com.launchdarkly.sdk.android.D_2.I(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.value;
            MessagesThreadFragment messagesThreadFragment = this.fragment;
            // Opening happens before the launch, so an open failure propagates from this call and
            // no handler starts. This method never closes the stream; it goes to the handler.
            InputStream stream = messagesThreadFragment.requireContext().getContentResolver().openInputStream(this.uri);
            messagesThreadFragment.getViewModel();
            BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AttachmentStreamHandler(messagesThreadFragment, stream, this.uri, null));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any Throwable leaves unchanged, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as FileNotFoundException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original object be thrown as is. The RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
