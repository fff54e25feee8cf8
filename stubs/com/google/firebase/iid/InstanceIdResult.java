// Part of the Firebase Instance ID stand-in (outside code, not rebuilt): the result of getInstanceId.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
