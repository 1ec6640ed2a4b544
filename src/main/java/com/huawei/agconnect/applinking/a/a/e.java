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

/**
 * Singleton that resolves a click id from up to three sources and caches the first one found.
 */
public class e {
    private static final e b = new e();
    private final a c = new a();
    /**
     * When false, the clipboard is never read.
     */
    public boolean a = true;
    private final c d = new c();
    /**
     * e_2 is the cached click id. Once it is set, a(Activity) returns it at once without reading
     * any source.
     */
    private String e_2;
    private ReferrerProvider g;
    /**
     * f_2 records the source: 0 none, 1 app gallery, 2 custom provider, 3 clipboard.
     */
    private int f_2 = 0;

    public static e a() {
        return b;
    }

    /**
     * Succeeds only when the info is non-null, its a() is non-empty and f.b yields an
     * "agc_click_id" entry. Otherwise it fails with 107. Failures of the lookup itself, such as
     * 102, pass through unchanged.
     */
    private Task<String> a(Context context) {
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        this.c.a(context).addOnSuccessListener(new OnSuccessListener<b>() {
            @Override
            public void onSuccess(b info) {
                String str;
                if (!(info == null || TextUtils.isEmpty(info.a()) || (str = (String) f.b(info.a()).get("agc_click_id")) == null)) {
                    taskCompletionSource.setResult(str);
                    return;
                }
                taskCompletionSource.setException(new AppLinkingException("not find refer from app gallery", 107));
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
     * An empty clipboard reaches the caller as the 105 failure from c. Text without "agc_click_id"
     * fails with 107.
     */
    private Task<String> b(Activity activity) {
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        this.d.a(activity).addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String str) {
                String clickId = (String) f.b(str).get("agc_click_id");
                if (clickId != null) {
                    taskCompletionSource.setResult(clickId);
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
     * Only called when g is non-null. With a null provider the returned task would never complete.
     */
    private Task<String> c() {
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        ReferrerProvider provider = this.g;
        if (provider != null) {
            provider.getCustomReferrer().addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String str) {
                    String clickId = (String) f.b(str).get("agc_click_id");
                    if (clickId != null) {
                        taskCompletionSource.setResult(clickId);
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

    /**
     * All sources start together and allOf waits for every one. A slow source therefore delays the
     * result even after the gallery has succeeded.
     */
    public Task<String> a(final Activity activity) {
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        final String str = this.e_2;
        if (str != null) {
            taskCompletionSource.setResult(str);
        } else {
            ArrayList arrayList = new ArrayList();
            final Task<String> appGalleryReferrer = a((Context) activity);
            arrayList.add(appGalleryReferrer);
            final Task customReferrer = this.g != null ? c() : null;
            if (customReferrer != null) {
                arrayList.add(customReferrer);
            }
            final Task clipboardReferrer = this.a ? b(activity) : null;
            if (clipboardReferrer != null) {
                arrayList.add(clipboardReferrer);
            }
            // Sources are checked in order: app gallery, custom provider, clipboard
            Tasks.allOf(arrayList).addOnCompleteListener(new OnCompleteListener<List<Task<?>>>() {
                @Override
                public void onComplete(Task<List<Task<?>>> task) {
                    // Priority is fixed no matter which source finishes first: the gallery wins
                    // even when the other sources also succeeded.
                    if (appGalleryReferrer.isSuccessful()) {
                        e.this.f_2 = 1;
                        e resolver = e.this;
                        resolver.e_2 = (String) appGalleryReferrer.getResult();
                        Logger.d("AppLinkingSDK", "read referrer from app gallery : " + e.this.e_2);
                        taskCompletionSource.setResult(e.this.e_2);
                    } else {
                        Logger.w("AppLinkingSDK", "read referrer from app gallery fail :" + appGalleryReferrer.getException());
                        Task customTask = customReferrer;
                        if (customTask == null || !customTask.isSuccessful()) {
                            Logger.w("AppLinkingSDK", "read referrer from custom fail :" + appGalleryReferrer.getException());
                            Task clipboardTask = clipboardReferrer;
                            if (clipboardTask == null || !clipboardTask.isSuccessful()) {
                                Logger.w("AppLinkingSDK", "read referrer from clipboard fail :" + appGalleryReferrer.getException());
                                // Code 103 means no source produced a click id.
                                taskCompletionSource.setException(new AppLinkingException("not find click id", 103));
                                return;
                            }
                            e.this.f_2 = 3;
                            e resolver = e.this;
                            resolver.e_2 = (String) clipboardReferrer.getResult();
                            Logger.d("AppLinkingSDK", "read referrer from clipboard : " + e.this.e_2);
                            taskCompletionSource.setResult(e.this.e_2);
                            // The clipboard is cleared only after it supplied the click id, so a
                            // later run cannot reuse it.
                            e.this.d.b(activity);
                            return;
                        }
                        e.this.f_2 = 2;
                        e resolver = e.this;
                        resolver.e_2 = (String) customTask.getResult();
                        Logger.d("AppLinkingSDK", "read referrer from custom : " + e.this.e_2);
                        taskCompletionSource.setResult(e.this.e_2);
                    }
                }
            });
        }
        return taskCompletionSource.getTask();
    }

    /**
     * Has no effect once a click id is cached, because e_2 short-circuits the lookup.
     */
    public void a(ReferrerProvider provider) {
        this.g = provider;
    }

    /**
     * Maps source 1 to "AG" and 2 to "GP". Source 0 and source 3 (clipboard) give null.
     */
    public String b() {
        int source = this.f_2;
        if (source != 1) {
            return source != 2 ? null : "GP";
        }
        return "AG";
    }
}
