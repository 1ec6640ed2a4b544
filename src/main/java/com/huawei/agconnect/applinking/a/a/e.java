/*
 * Finds the app-linking click id from up to three sources and caches it in a process-wide
 * singleton. a(Activity) starts all enabled sources at once: the market read via a, the custom
 * ReferrerProvider when one is set, and the clipboard via c when field a is true. After every
 * started task completes, it takes the first success in that priority order. The chosen id is kept
 * in clickId, and source records which reader gave it; b() later maps that to a label. Each reader
 * turns its raw text into a map and takes the agc_click_id entry, failing with code 107 when the
 * entry is missing.
 */
package com.huawei.agconnect.applinking.a.a;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.applinking.AppLinkingException;
import com.huawei.agconnect.applinking.ReferrerProvider;
import com.huawei.agconnect.applinking.a.f;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class e {
    private static final e instance = new e();
    private final a appGallery = new a();
    /**
     * When true, a(Activity) also reads the clipboard; it must be set before a(Activity) is called
     * to have any effect on that lookup.
     */
    public boolean a = true;
    private final c clipboard = new c();
    /**
     * The cached click id. Once it is set, a(Activity) returns it at once without reading any
     * source.
     */
    private String clickId;
    private ReferrerProvider referrerProvider;
    /**
     * Records the source: 0 none, 1 app gallery, 2 custom provider, 3 clipboard.
     */
    private int source = 0;

    public static e a() {
        return instance;
    }

    private Task<String> readAppGallery(Context context) {
        final TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
        appGallery.a(context).addOnSuccessListener(new OnSuccessListener<b>() {
            @Override
            public void onSuccess(b info) {
                String id;
                // Fails with 107 when a's task resolved with null (no allowed package check passed
                // or no provider row), when the record's text is empty, or when the map lacks
                // agc_click_id.
                if (!(info == null || TextUtils.isEmpty(info.a()) || (id = f.b(info.a()).get("agc_click_id")) == null)) {
                    taskCompletionSource.setResult(id);
                    return;
                }
                taskCompletionSource.setException(new AppLinkingException("not find refer from app gallery", 107));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                // Failures from a, such as code 102 for a missing or old package, pass through
                // unchanged.
                taskCompletionSource.setException(exc);
            }
        });
        return taskCompletionSource.getTask();
    }

    private Task<String> readClipboard(Activity activity) {
        final TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
        clipboard.a(activity).addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String text) {
                String id = f.b(text).get("agc_click_id");
                if (id != null) {
                    taskCompletionSource.setResult(id);
                } else {
                    taskCompletionSource.setException(new AppLinkingException("not find refer from clipboard", 107));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                taskCompletionSource.setException(exc);
            }
        });
        return taskCompletionSource.getTask();
    }

    /**
     * Only called when referrerProvider is non-null. With a null provider the returned task would
     * never complete.
     */
    private Task<String> readCustom() {
        final TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
        if (referrerProvider != null) {
            referrerProvider.getCustomReferrer().addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String text) {
                    String id = f.b(text).get("agc_click_id");
                    if (id != null) {
                        taskCompletionSource.setResult(id);
                    } else {
                        taskCompletionSource.setException(new AppLinkingException("not find refer from custom", 107));
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exc) {
                    taskCompletionSource.setException(exc);
                }
            });
        }
        return taskCompletionSource.getTask();
    }

    public Task<String> a(final Activity activity) {
        final TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
        // On a cache hit the task completes at once and no source is touched; calls made before
        // the first lookup finishes each start their own reads.
        if (clickId != null) {
            taskCompletionSource.setResult(clickId);
        } else {
            // Every source is started before any result is examined, so clipboard retries delay
            // the answer even when the market read has already succeeded.
            List<Task<String>> tasks = new ArrayList<>();
            final Task<String> appGalleryReferrer = readAppGallery(activity);
            tasks.add(appGalleryReferrer);
            final Task<String> customReferrer = referrerProvider != null ? readCustom() : null;
            if (customReferrer != null) {
                tasks.add(customReferrer);
            }
            final Task<String> clipboardReferrer = a ? readClipboard(activity) : null;
            if (clipboardReferrer != null) {
                tasks.add(clipboardReferrer);
            }
            // Sources are checked in order: app gallery, custom provider, clipboard
            Tasks.allOf(tasks).addOnCompleteListener(new OnCompleteListener<List<Task<?>>>() {
                // This listener fires whether allOf succeeded or failed, so each source is checked
                // on its own with isSuccessful.
                @Override
                public void onComplete(Task<List<Task<?>>> task) {
                    if (appGalleryReferrer.isSuccessful()) {
                        source = 1;
                        clickId = appGalleryReferrer.getResult();
                        Logger.d("AppLinkingSDK", "read referrer from app gallery : " + clickId);
                        taskCompletionSource.setResult(clickId);
                    } else {
                        Logger.w("AppLinkingSDK", "read referrer from app gallery fail :" + appGalleryReferrer.getException());
                        if (customReferrer == null || !customReferrer.isSuccessful()) {
                            Logger.w("AppLinkingSDK", "read referrer from custom fail :" + appGalleryReferrer.getException());
                            if (clipboardReferrer == null || !clipboardReferrer.isSuccessful()) {
                                Logger.w("AppLinkingSDK", "read referrer from clipboard fail :" + appGalleryReferrer.getException());
                                taskCompletionSource.setException(new AppLinkingException("not find click id", 103));
                                return;
                            }
                            // Example: the market read fails with 102, no provider is set and the
                            // clipboard yields an id; source becomes 3, clickId takes that id, and
                            // the clipboard is blanked.
                            source = 3;
                            clickId = clipboardReferrer.getResult();
                            Logger.d("AppLinkingSDK", "read referrer from clipboard : " + clickId);
                            taskCompletionSource.setResult(clickId);
                            // Runs after the result is set, so a later clipboard read finds no
                            // text.
                            clipboard.b(activity);
                            return;
                        }
                        source = 2;
                        clickId = customReferrer.getResult();
                        Logger.d("AppLinkingSDK", "read referrer from custom : " + clickId);
                        taskCompletionSource.setResult(clickId);
                    }
                }
            });
        }
        return taskCompletionSource.getTask();
    }

    /**
     * Has no effect once a click id is cached, because clickId short-circuits the lookup.
     */
    public void a(ReferrerProvider provider) {
        this.referrerProvider = provider;
    }

    /**
     * Maps source 1 to "AG" and 2 to "GP"; 0 (no successful lookup yet) and 3 (clipboard) give
     * null.
     */
    public String b() {
        if (source != 1) {
            return source != 2 ? null : "GP";
        }
        return "AG";
    }
}
