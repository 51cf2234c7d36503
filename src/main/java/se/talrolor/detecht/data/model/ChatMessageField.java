/*
 * Stored keys of a chat message; getFieldName returns the same key as getField, for code that
 * takes any FieldEnum.
 */
package se.talrolor.detecht.data.model;

/** Chat message keys, read both as field and getField(). */
public enum ChatMessageField implements FieldEnum {
    CREATED("created"), READ("read"), TEXT("text"), USER_ID("userId"), MEDIA("media"), DISCLAIMER("disclaimer");

    public final String field;

    ChatMessageField(String field) { this.field = field; }

    public String getField() { return field; }

    @Override public String getFieldName() { return field; }
}
