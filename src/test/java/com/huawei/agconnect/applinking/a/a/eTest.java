/*
 * Robolectric tests for the click-id lookup reached at app start, run against a faked gallery
 * package, a faked content provider and the shadow clipboard. Each test begins from cleared
 * resolver fields, set by reflection after BackendTest's own resets. The tests check which source
 * wins when several answer, that a found id is kept, and the error code each source gives when it
 * fails, with time advanced on the main looper.
 */
package com.huawei.agconnect.applinking.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.huawei.agconnect.applinking.AppLinkingException;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.time.Duration;

import net.telvelor.BackendTest;
import net.telvelor.views.register.PhoneRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class eTest extends BackendTest {
    static final String GALLERY = "com.huawei.appmarket";

    /** The gallery's content provider: one row for the asking package, its referrer first. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"referrer", "t1", "t2", "t3", "x", "y"});
            // The referrer echoes the first selection argument, so the tests expect the click id
            // G- followed by the activity's package name; the other columns only fill the row.
            cursor.addRow(new Object[]{"agc_click_id=G-" + args[0], "1", "2", "3", "x", "y"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void resetResolver() {
        ReflectionHelpers.setField(e.a(), "clickId", null);
        ReflectionHelpers.setField(e.a(), "source", 0);
        ReflectionHelpers.setField(e.a(), "referrerProvider", null);
    }

    static ClipboardManager clipboard() {
        return RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
    }

    static void clip(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * Installs the gallery package through the shadow package manager with the given version code,
     * ApplicationInfo flags and one signature.
     */
    static void installGallery(long version, int flags, String signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = GALLERY;
        info.setLongVersionCode(version);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GALLERY;
        info.applicationInfo.flags = flags;
        info.signatures = new Signature[]{new Signature(signature)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Spins the main looper through waitFor until the task has succeeded or failed, so a task that
     * succeeds with null also ends the wait.
     */
    static <T> Task<T> done(Task<T> task) {
        waitFor(() -> task.isSuccessful() || task.getException() != null);
        return task;
    }

    /**
     * Requires the task to fail with an AppLinkingException; on a successful task getException is
     * null and getCode throws.
     */
    static int code(Task<?> task) {
        return ((AppLinkingException) done(task).getException()).getCode();
    }

    @Test
    public void splashTakesClickIdFromClipboard() {
        // The test expects the value after agc_click_id= up to the next &, here C1, and the
        // clipboard emptied afterwards.
        clip("https://example.com/x?agc_click_id=C1&y=2");
        assertTrue(launchSplash() instanceof PhoneRegisterActivity);
        assertEquals("C1", ReflectionHelpers.getField(e.a(), "clickId"));
        assertNull(e.a().b());
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sourcesArePickedByPriorityAndCached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        installGallery(100400300, ApplicationInfo.FLAG_SYSTEM, "01");
        Robolectric.setupContentProvider(Gallery.class, "com.huawei.appmarket.commondata");
        TaskCompletionSource<String> custom = new TaskCompletionSource<>();
        custom.setResult("https://l.example/?agc_click_id=P1");
        e.a().a(custom::getTask);
        clip("agc_click_id=C1");
        // With the gallery system-flagged and answering, its referrer wins over both the custom
        // provider's P1 and the clipboard's C1, and the clipboard is left untouched.
        assertEquals("G-" + activity.getPackageName(), done(e.a().a(activity)).getResult());
        assertEquals("AG", e.a().b());
        assertEquals("agc_click_id=C1", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // without a gallery answer the custom provider wins over the clipboard
        resetResolver();
        e.a().a(custom::getTask);
        // Reinstalled without FLAG_SYSTEM, the gallery is passed over even though its provider is
        // still registered.
        installGallery(100400300, 0, "01");
        assertEquals("P1", done(e.a().a(activity)).getResult());
        assertEquals("GP", e.a().b());
        assertEquals("agc_click_id=C1", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // once found, the id is returned at once
        clip("agc_click_id=C2");
        // No done() here: the cached id must come back in an already completed task, so the new
        // clip C2 is not read.
        assertEquals("P1", e.a().a(activity).getResult());
        resetResolver();
        assertEquals("C2", done(e.a().a(activity)).getResult());
        assertNull(e.a().b());
    }

    @Test
    public void failuresOfEachSource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no gallery, no custom provider and an empty clipboard, the whole lookup fails with
        // 103.
        assertEquals(103, code(e.a().a(activity)));
        // the gallery: missing, too old, installed but neither system nor signed as the gallery
        assertEquals(102, code(new a().a(activity)));
        installGallery(100400299, ApplicationInfo.FLAG_SYSTEM, "01");
        assertEquals(102, code(new a().a(activity)));
        installGallery(100400300, 0, "01");
        Robolectric.setupContentProvider(Gallery.class, "com.huawei.appmarket.commondata");
        // Version 100400300 passes where 100400299 was rejected, yet the non-system install still
        // ends in a successful task with a null result, and readAppGallery then reports 107.
        assertNull(done(new a().a(activity)).getResult());
        assertEquals(107, code(ReflectionHelpers.callInstanceMethod(e.a(), "readAppGallery",
                ReflectionHelpers.ClassParameter.from(android.content.Context.class, activity))));
        // the clipboard: read three times 300 ms apart, then 105; text without an id is 107
        Task<String> read = new c().a(activity);
        // Reads come at 0, 300 and 600 ms, so a clip placed after 450 ms is picked up by the third
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        clip("no id");
        assertEquals("no id", done(read).getResult());
        assertEquals(107, code(ReflectionHelpers.callInstanceMethod(e.a(), "readClipboard",
                ReflectionHelpers.ClassParameter.from(Activity.class, activity))));
        clipboard().clearPrimaryClip();
        read = new c().a(activity);
        // 599 ms is one short of the third read at 600 ms, so the task must still be pending; one
        // more millisecond makes it fail with 105.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
        assertTrue(!read.isSuccessful() && read.getException() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(105, ((AppLinkingException) read.getException()).getCode());
    }
}
