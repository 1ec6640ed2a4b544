package com.google.firebase.iid;

// Stand-in for Firebase's InstanceIdResult (Google's push service is not reachable).
public interface InstanceIdResult {
    String getToken();
}
