// Stand-in for Cloud Firestore: FieldValue sentinels, applied by the in-memory store when written.
package com.google.firebase.firestore;

public final class FieldValue {
    enum Kind { DELETE, SERVER_TIMESTAMP, INCREMENT, ARRAY_UNION, ARRAY_REMOVE }

    final Kind kind;
    final Object[] args;

    private FieldValue(Kind kind, Object... args) { this.kind = kind; this.args = args; }

    public static FieldValue delete() { return new FieldValue(Kind.DELETE); }
    public static FieldValue serverTimestamp() { return new FieldValue(Kind.SERVER_TIMESTAMP); }
    public static FieldValue increment(long l) { return new FieldValue(Kind.INCREMENT, l); }
    public static FieldValue increment(double d) { return new FieldValue(Kind.INCREMENT, d); }
    public static FieldValue arrayUnion(Object... elements) { return new FieldValue(Kind.ARRAY_UNION, elements); }
    public static FieldValue arrayRemove(Object... elements) { return new FieldValue(Kind.ARRAY_REMOVE, elements); }
}
