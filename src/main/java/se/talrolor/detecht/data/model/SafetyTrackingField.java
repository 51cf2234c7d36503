/*
 * Firestore keys for the safety tracking fields, held as enum constants so that writers and
 * readers share one spelling.
 */
package se.talrolor.detecht.data.model;

/** Safety tracking keys, read both as field and getField(). */
public enum SafetyTrackingField implements FieldEnum {
    WHO_CAN_VIEW_SAFETY_TRACKING("whoCanViewSafetyTracking"), IS_SAFETY_TRACKING_ENABLED("isSafetyTrackingEnabled"),
    CURRENT_SAFETY_TRACKING_ID("currentSafetyTrackingId"), IS_PAUSED("isPaused"), HAS_ENDED("hasEnded"),
    END_TIMESTAMP("endTimestamp"), HAS_CRASHED("hasCrashed");

    /**
     * The stored key, for example "isPaused" for IS_PAUSED.
     */
    public final String field;

    SafetyTrackingField(String field) { this.field = field; }

    public String getField() { return field; }

    /**
     * Lets code that takes any FieldEnum read the same key string.
     */
    @Override public String getFieldName() { return field; }
}
