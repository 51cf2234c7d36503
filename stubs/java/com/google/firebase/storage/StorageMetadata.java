// Stand-in for Cloud Storage for Firebase: an object's content type and update time.
package com.google.firebase.storage;

public class StorageMetadata {
    private String contentType;
    private long updatedTimeMillis;

    public StorageMetadata() {}

    StorageMetadata(String contentType, long updatedTimeMillis) {
        this.contentType = contentType;
        this.updatedTimeMillis = updatedTimeMillis;
    }

    public String getContentType() { return contentType; }
    public long getUpdatedTimeMillis() { return updatedTimeMillis; }

    public static class Builder {
        private final StorageMetadata m = new StorageMetadata();

        public String getContentType() { return m.contentType; }
        public void setContentType(String contentType) { m.contentType = contentType; }
        public StorageMetadata build() { return new StorageMetadata(m.contentType, 0); }
    }
}
