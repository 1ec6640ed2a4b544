/*
 * Reads a referrer record for the calling app from the com.huawei.appmarket content provider, as a
 * task that resolves to a b object. The public a(Context) first checks that package's installed
 * version and fails with code 102 if it is too old or absent. It then needs d.b to pass or the
 * signature to match before it queries. If neither holds, or the query gives no row, the task
 * resolves with null instead of failing.
 */
package com.huawei.agconnect.applinking.a.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.huawei.agconnect.applinking.AppLinkingException;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.util.concurrent.Callable;

class a {
    private boolean hasGallerySignature(Context context) {
        String signature = d.a(context, "com.huawei.appmarket");
        return "3BAF59A2E5331C30675FAB35FF5FFF0D116142D3D4664F1C3CB804068B40614F".equals(signature);
    }

    /**
     * Reads the long version code on API 28 and up and the int versionCode below it; any
     * exception, such as the package not being installed, gives false.
     */
    private boolean hasGalleryVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.huawei.appmarket", PackageManager.GET_CONFIGURATIONS);
            long version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            return version >= 100400300;
        } catch (Exception e) {
            Logger.d("AppLinkingSDK", "not find package app gallery");
            return false;
        }
    }

    public Task<b> a(final Context context) {
        // An exception thrown inside the callable fails the returned task; this includes a
        // NumberFormatException from the parses below.
        return Tasks.call(new Callable<b>() {
            @Override
            public b call() throws AppLinkingException {
                Cursor cursor = null;
                if (!hasGalleryVersion(context)) {
                    throw new AppLinkingException("not find allowable app gallery package", 102);
                } else if (!d.b(context, "com.huawei.appmarket") && !hasGallerySignature(context)) {
                    return null;
                } else {
                    try {
                        cursor = context.getContentResolver().query(Uri.parse("content://com.huawei.appmarket.commondata/item/5"), null, null, new String[]{context.getPackageName()}, null);
                        if (cursor == null || !cursor.moveToFirst()) {
                            return null;
                        }
                        // Columns 1, 3 and 2 are parsed as longs and passed in that order, so the
                        // second long argument comes from column 3 and the third from column 2.
                        return new b(cursor.getString(0), Long.parseLong(cursor.getString(1)), Long.parseLong(cursor.getString(3)), Long.parseLong(cursor.getString(2)), cursor.getString(4), cursor.getString(5));
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        });
    }
}
