// Stand-in for florent37's runtime-permission library (no artifact served): asks the platform for
// the permissions through a headless fragment and reports the answer to a PermissionListener.
package com.github.florent37.runtimepermission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.florent37.runtimepermission.callbacks.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuntimePermission {

    private static final String TAG = "runtime_permission_fragment";
    private static final int REQUEST_CODE = 23;

    private final FragmentActivity activity;
    private final List<String> permissions;
    private PermissionListener listener;

    private RuntimePermission(FragmentActivity activity, String... permissions) {
        this.activity = activity;
        this.permissions = Arrays.asList(permissions);
    }

    public static RuntimePermission askPermission(FragmentActivity activity, String... permissions) {
        return new RuntimePermission(activity, permissions);
    }

    /**
     * Reports at once when every permission is already granted; otherwise adds a headless
     * fragment that asks the platform and reports its answer.
     */
    public void ask(PermissionListener listener) {
        this.listener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }
        if (missing.isEmpty()) {
            listener.onAccepted(new PermissionResult(this, new ArrayList<>(), new ArrayList<>()), new ArrayList<>(permissions));
            return;
        }
        AskFragment fragment = new AskFragment();
        fragment.owner = this;
        fragment.missing = missing.toArray(new String[0]);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    void askAgain() {
        ask(listener);
    }

    void goToSettings() {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private void onResult(String[] asked, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                continue;
            if (activity.shouldShowRequestPermissionRationale(asked[i]))
                denied.add(asked[i]);
            else
                deniedForever.add(asked[i]);
        }
        PermissionResult result = new PermissionResult(this, denied, deniedForever);
        if (denied.isEmpty() && deniedForever.isEmpty())
            listener.onAccepted(result, new ArrayList<>(permissions));
        else
            listener.onDenied(result, denied, deniedForever);
    }

    /** Headless fragment that makes one platform request and removes itself on the answer. */
    public static class AskFragment extends Fragment {

        RuntimePermission owner;
        String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A copy restored by the system after re-creation has no request to make.
            if (owner == null)
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else
                requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Empty arrays mean the platform cancelled the request: there is no answer to report.
            if (asked.length > 0)
                owner.onResult(asked, grantResults);
        }
    }
}
