/*
 * Coroutine body that copies the bytes readable from a content URI into a new file and returns
 * that file. It opens a read-only descriptor through the ContentResolver, then streams it into the
 * file in 4096-byte chunks. The descriptor, the input stream and the output stream are closed
 * through CloseableKt.closeFinally, innermost first. This happens whether the copy succeeds or
 * fails, and a failure is rethrown after closing.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlinx.coroutines.CoroutineScope;

import com.launchdarkly.sdk.android.D_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.io.CloseableKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import y0.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Copies the content behind a URI into a new photo file and returns that file,
 * or null when the URI cannot be opened.
 */
public final class CopyUriToFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public final Uri uri;

    public CopyUriToFileCoroutine(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CopyUriToFileCoroutine(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CopyUriToFileCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        Context context = this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.I(obj);

        // Starts as null so both early returns yield null.
        File file = null;

        ParcelFileDescriptor descriptor;
        try {
            // Only FileNotFoundException is caught. Any other exception from openFileDescriptor
            // propagates before anything needs closing.
            descriptor = context.getContentResolver().openFileDescriptor(this.uri, "r");
            if (descriptor == null) {
                return file;
            }
        } catch (FileNotFoundException unused) {
            return file;
        }

        // Each stream is closed with the failure that ended its block, if any
        try {
            FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor());
            try {
                // The name is "photo" plus the current time in milliseconds plus ".jpg"; two calls
                // in the same millisecond get the same name.
                file = FileUtils.X(context, "photo" + System.currentTimeMillis() + ".jpg");
                // Opened without append, so any existing file at that path is overwritten from the
                // start.
                FileOutputStream fileOutputStream = new FileOutputStream(file.getAbsolutePath());
                try {
                    byte[] buffer = new byte[4096];
                    while (true) {
                        // read may return fewer bytes than the buffer holds, so only read bytes
                        // are written. For example, 10000 bytes arrive as 4096, 4096 and 1808,
                        // then -1 ends the loop.
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                } catch (Throwable th2) {
                    try {
                        // Rethrowing into the inner catch lets closeFinally close the stream with th2
                        // before the same throwable leaves the block.
                        throw th2;
                    } catch (Throwable th3) {
                        CloseableKt.closeFinally(fileOutputStream, th2);
                        throw sneakyThrow(th3);
                    }
                }
                // Closing with a null cause marks a normal finish; after this the input stream and
                // then the descriptor are closed the same way.
                CloseableKt.closeFinally(fileOutputStream, null);

            } catch (Throwable th4) {
                try {
                    throw th4;
                } catch (Throwable th5) {
                    CloseableKt.closeFinally(fileInputStream, th4);
                    throw sneakyThrow(th5);
                }
            }
            CloseableKt.closeFinally(fileInputStream, null);

        } catch (Throwable th6) {
            try {
                throw th6;
            } catch (Throwable th7) {
                CloseableKt.closeFinally(descriptor, th6);
                throw sneakyThrow(th7);
            }
        }
        CloseableKt.closeFinally(descriptor, null);

        // The file is only returned after all three resources are closed.
        return file;

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException only so callers can write throw sneakyThrow(...); it
        // never returns normally.
        throw (T) thrown;
    }
}
