// Stand-in for Firebase Remote Config: one config value (null when no default is set), read like the real SDK.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) { this.value = value; }

    public boolean asBoolean() {
        if (value == null) return false;
        String v = value.trim().toLowerCase();
        if (v.matches("1|true|t|yes|y|on")) return true;
        if (v.matches("0|false|f|no|n|off|")) return false;
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }
}
