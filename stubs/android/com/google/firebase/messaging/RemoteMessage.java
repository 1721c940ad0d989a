// Stand-in for Firebase's RemoteMessage (com.google.firebase.messaging), whose served build needs
// androidx and Google's servers. It holds a message's data payload; the public constructor lets
// the host or a test deliver a message.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = data == null ? new HashMap<String, String>() : new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return mData;
    }
}
