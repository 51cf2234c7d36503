/*
 * Every method has an empty default, so implementers override only the outcomes they need.
 */
package se.talrolor.detecht.data.managers;

/**
 * Java, so implementers may declare the id and the exception nullable or not.
 */
public interface UpdateCallback {
    default void onSuccess(String id) {}

    /**
     * Forwards with a null id, so overriding onSuccess(String) alone also catches this call.
     */
    default void onSuccess() {
        onSuccess(null);
    }

    default void onError(Exception exception) {}

    default void onLoading(boolean loading) {}
}
