// Stand-in for Firebase Remote Config: fetch settings (accepted and ignored, as nothing is fetched).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        private long interval = 43200L;

        public long getMinimumFetchIntervalInSeconds() { return interval; }
        public void setMinimumFetchIntervalInSeconds(long seconds) { interval = seconds; }
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
