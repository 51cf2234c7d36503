// Stand-in for Cloud Storage for Firebase: an object's content type, size and update time.
package com.google.firebase.storage;

public class StorageMetadata {
    private String contentType;
    private long sizeBytes;
    private long updatedTimeMillis;

    public StorageMetadata() {}

    StorageMetadata(String contentType, long sizeBytes, long updatedTimeMillis) {
        this.contentType = contentType;
        this.sizeBytes = sizeBytes;
        this.updatedTimeMillis = updatedTimeMillis;
    }

    public String getContentType() { return contentType; }
    public long getSizeBytes() { return sizeBytes; }
    public long getUpdatedTimeMillis() { return updatedTimeMillis; }

    public static class Builder {
        private final StorageMetadata m = new StorageMetadata();

        public String getContentType() { return m.contentType; }
        public void setContentType(String contentType) { m.contentType = contentType; }
        public StorageMetadata build() { return new StorageMetadata(m.contentType, 0, 0); }
    }
}
