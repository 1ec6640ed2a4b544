// Stand-in for florent37's runtime-permission PermissionListener: the answer of a request.
package com.github.florent37.runtimepermission.callbacks;

import com.github.florent37.runtimepermission.PermissionResult;

import java.util.List;

public interface PermissionListener {

    void onAccepted(PermissionResult result, List<String> accepted);

    /** deniedForever holds the denied permissions whose rationale the platform no longer shows. */
    void onDenied(PermissionResult result, List<String> denied, List<String> deniedForever);
}
