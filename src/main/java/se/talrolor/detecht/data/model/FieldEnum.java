/*
 * The common type of the field-key enums, each returning its stored key string.
 */
package se.talrolor.detecht.data.model;

/** A stored document field; Java so Kotlin reads it as fieldName and getFieldName(). */
public interface FieldEnum {
    String getFieldName();
}
