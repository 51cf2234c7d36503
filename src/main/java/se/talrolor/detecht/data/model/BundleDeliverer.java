/*
 * Implemented by models that turn their values into a Bundle on request.
 */
package se.talrolor.detecht.data.model;

import android.os.Bundle;

/** Gives its values as an analytics Bundle; Java so Kotlin reads it as bundle and getBundle(). */
public interface BundleDeliverer {
    Bundle getBundle();
}
