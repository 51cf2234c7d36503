// Stand-in for Firebase Authentication: local email/password accounts kept in memory; Google/Facebook sign-in fails as when offline.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public synchronized FirebaseUser getCurrentUser() { return currentUser; }

    public synchronized void signOut() { currentUser = null; }

    private static void checkNotEmpty(String s) {
        if (s == null || s.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        String key = email.trim().toLowerCase();
        if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        if (password.length() < 6)
            return fail("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        if (users.containsKey(key))
            return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email.trim(), System.currentTimeMillis());
        users.put(key, user);
        passwords.put(key, password);
        currentUser = user;
        // The task is already complete when returned; the library's completes later, once the
        // server answers.
        return Tasks.forResult(new Result(user, true));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        String key = email.trim().toLowerCase();
        if (!users.containsKey(key))
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
        if (!passwords.get(key).equals(password))
            return fail("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        currentUser = users.get(key);
        return Tasks.forResult(new Result(currentUser, false));
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        checkNotEmpty(email);
        if (!users.containsKey(email.trim().toLowerCase()))
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
        // Only checks that the account exists and sends no email; the library asks the server to
        // mail a reset link.
        return Tasks.forResult(null);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Always fails with a network error, whatever the credential; the library sends it to the
        // server to sign in.
        return Tasks.forException(new FirebaseNetworkException(
                "A network error (such as timeout, interrupted connection or unreachable host) has occurred. (" + credential.getProvider() + ")"));
    }

    private static <T> Task<T> fail(String code, String message) { return Tasks.forException(new FirebaseAuthException(code, message)); }

    private static final class Result implements AuthResult, AdditionalUserInfo {
        private final FirebaseUser user;
        private final boolean isNew;

        Result(FirebaseUser user, boolean isNew) { this.user = user; this.isNew = isNew; }

        @Override public FirebaseUser getUser() { return user; }
        @Override public AdditionalUserInfo getAdditionalUserInfo() { return this; }
        @Override public boolean isNewUser() { return isNew; }
    }
}
