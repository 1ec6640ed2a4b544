package com.huawei.agconnect.applinking;

import android.app.Activity;
import android.net.Uri;

import com.huawei.agconnect.applinking.a.a.e;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

// Stand-in for AGConnect App Linking (Huawei's SDK, from its own repository; its link server is not
// reachable): resolves the link the activity was launched with.
public class AGConnectAppLinking {
    private static final AGConnectAppLinking INSTANCE = new AGConnectAppLinking();

    private AGConnectAppLinking() {
    }

    public static AGConnectAppLinking getInstance() {
        return INSTANCE;
    }

    /**
     * A launching intent with a data URI resolves to its "deepLink" query parameter, or to the URI
     * itself without one. Without a URI the referrer resolver is asked; since no link server can
     * turn its click id into a link, the task then succeeds with null whatever it answers.
     */
    public Task<ResolvedLinkData> getAppLinking(Activity activity) {
        TaskCompletionSource<ResolvedLinkData> source = new TaskCompletionSource<>();
        Uri uri = activity.getIntent().getData();
        if (uri != null) {
            String deepLink = uri.getQueryParameter("deepLink");
            source.setResult(new ResolvedLinkData(deepLink != null ? Uri.parse(deepLink) : uri));
        } else {
            e.a().a(activity).addOnCompleteListener(task -> source.setResult(null));
        }
        return source.getTask();
    }
}
