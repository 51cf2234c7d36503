/*
 * Gives screens the activity's SubscriptionManager; MainActivity returns the one it builds in
 * onCreate.
 */
package se.talrolor.detecht.ui.common;

import se.talrolor.detecht.data.managers.SubscriptionManager;

/** Java, so Kotlin callers may read subscriptionManager or call getSubscriptionManager(). */
public interface SubscriptionManagerHolder {
    SubscriptionManager getSubscriptionManager();
}
