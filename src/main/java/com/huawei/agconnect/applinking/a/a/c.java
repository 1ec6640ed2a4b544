/*
 * Reads text from the system clipboard, retrying briefly while it is empty, and can blank the
 * clipboard afterwards. a(Activity) schedules an immediate read through readLater, and
 * RetryListener receives that read's result. The listener either schedules another read 300 ms
 * later or completes the caller's task with the text or with exception 105. a(Context) does the
 * actual read, and b(Context) replaces the clip with empty plain text.
 */
package com.huawei.agconnect.applinking.a.a;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.agconnect.applinking.AppLinkingException;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;

public class c {
    /**
     * retries counts the retries already done, and listener is the one for the current read. The
     * public a(Activity) resets both, so overlapping calls share them.
     */
    private int retries;
    private RetryListener listener;

    /**
     * new Handler() binds to the calling thread's Looper, so a(Activity) must run on a thread that
     * has one; the read then runs on that thread after delayMillis.
     */
    private Task<String> readLater(final Activity activity, int delayMillis) {
        final TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast selects the String-returning overload. If the weak activity reference
                // was cleared, null is passed, and a(Context) turns that into an empty result.
                taskCompletionSource.setResult(a((Context) activity));
            }
        }, delayMillis);
        return taskCompletionSource.getTask();
    }

    private class RetryListener implements OnCompleteListener<String> {
        private final WeakReference<Activity> activityRef;
        private final TaskCompletionSource<String> completion;

        public RetryListener(Activity activity, TaskCompletionSource<String> taskCompletionSource) {
            this.activityRef = new WeakReference<>(activity);
            this.completion = taskCompletionSource;
        }

        @Override
        public void onComplete(Task<String> task) {
            String result = task.getResult();
            if (TextUtils.isEmpty(result)) {
                // Retry reading the clipboard up to two more times before failing
                if (retries < 2) {
                    // Trace: reads happen at 0, 300 and 600 ms while each result is empty; after
                    // the third empty read retries is 2 and the task fails with 105. The increment
                    // runs before the delayed read can complete, so the next check sees the new
                    // count.
                    readLater(activityRef.get(), 300).addOnCompleteListener(listener);
                    retries++;
                    return;
                }
                completion.setException(new AppLinkingException("clipboard empty", 105));
                return;
            }
            completion.setResult(result);
        }
    }

    public Task<String> a(Activity activity) {
        TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
        retries = 0;
        listener = new RetryListener(activity, taskCompletionSource);
        readLater(activity, 0).addOnCompleteListener(listener);
        return taskCompletionSource.getTask();
    }

    /**
     * Only the first item's text is returned; a null context, no clip, zero items or empty text
     * all give null.
     */
    public String a(Context context) {
        if (context == null) {
            return null;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                // A clip without text, such as a URI or an intent, counts as empty.
                CharSequence text = primaryClip.getItemAt(0).getText();
                if (!TextUtils.isEmpty(text)) {
                    return text.toString();
                }
            }
        }
        return null;
    }

    public void b(Context context) {
        if (context != null) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                // An empty plain-text clip makes a later a(Context) return null.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        }
    }
}
