// Stand-in for Cloud Functions for Firebase: a callable's decoded result (HashMap, ArrayList, String, Integer, Boolean...).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) { this.data = data; }

    public Object getData() { return data; }
}
