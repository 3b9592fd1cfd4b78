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

public final class MessageAttachmentLoader extends SuspendLambda implements Function2 {
    public final MessagesThreadFragment fragment;
    public Object value;
    public final Uri uri;

    public MessageAttachmentLoader(MessagesThreadFragment messagesThreadFragment, Uri uri, Continuation continuation) {
        this.fragment = messagesThreadFragment;
        this.uri = uri;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MessageAttachmentLoader loader = new MessageAttachmentLoader(this.fragment, this.uri, continuation);
        loader.value = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MessageAttachmentLoader loader = (MessageAttachmentLoader) create((Il.y_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            com.launchdarkly.sdk.android.D_2.I(obj);
            Il.y_2 coroutineScope = (Il.y_2) this.value;
            MessagesThreadFragment messagesThreadFragment = this.fragment;
            // Opening happens before the launch, so an open failure propagates from this call and
            // no handler starts. This method never closes the stream; it goes to the handler.
            InputStream stream = messagesThreadFragment.W().getContentResolver().openInputStream(this.uri);
            messagesThreadFragment.getViewModel();
            Il.B_2.u(coroutineScope, Nl.n_2.a, null, new AttachmentStreamHandler(messagesThreadFragment, stream, this.uri, null), 2);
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
