// Stand-in for Firebase Authentication: a signed-in local account; its id token is an unsigned JWT naming the uid.
package com.google.firebase.auth;

import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser implements UserInfo {
    private final String uid;
    private final String email;
    private final long created;

    FirebaseUser(String uid, String email, long created) { this.uid = uid; this.email = email; this.created = created; }

    @Override public String getUid() { return uid; }
    @Override public String getEmail() { return email; }
    @Override public String getProviderId() { return "firebase"; }

    public FirebaseUserMetadata getMetadata() {
        return new FirebaseUserMetadata() {
            @Override public long getCreationTimestamp() { return created; }
        };
    }

    /**
     * Ignores forceRefresh and builds an unsigned token here; the library returns one signed by
     * the server and refreshes it when asked.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        String body = "{\"user_id\":\"" + uid + "\",\"email\":\"" + email + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}";
        int f = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        String token = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(), f) + "." + Base64.encodeToString(body.getBytes(), f) + ".";
        return Tasks.forResult(new GetTokenResult(token));
    }
}
