// Stand-in for florent37's runtime-permission PermissionResult: the answer of one request, which
// can ask again or open the app's system settings.
package com.github.florent37.runtimepermission;

import java.util.List;

public class PermissionResult {

    private final RuntimePermission runtimePermission;
    private final List<String> denied;
    private final List<String> deniedForever;

    PermissionResult(RuntimePermission runtimePermission, List<String> denied, List<String> deniedForever) {
        this.runtimePermission = runtimePermission;
        this.denied = denied;
        this.deniedForever = deniedForever;
    }

    public boolean hasDenied() {
        return !denied.isEmpty();
    }

    public boolean hasForeverDenied() {
        return !deniedForever.isEmpty();
    }

    /** Asks the platform again, reporting to the same listener. */
    public void askAgain() {
        runtimePermission.askAgain();
    }

    /** Opens the system's details screen for this app, where forever-denied permissions are granted. */
    public void goToSettings() {
        runtimePermission.goToSettings();
    }
}
