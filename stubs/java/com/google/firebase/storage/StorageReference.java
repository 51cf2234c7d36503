// Stand-in for Cloud Storage for Firebase: a path to a local file object; download URLs are file:// URIs Glide can load.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) { this.storage = storage; this.path = path; }

    public StorageReference child(String pathString) {
        String p = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, p);
    }

    public StorageReference getParent() { return path.isEmpty() ? null : new StorageReference(storage, path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : ""); }
    public StorageReference getRoot() { return new StorageReference(storage, ""); }
    public String getName() { return path.substring(path.lastIndexOf('/') + 1); }
    public String getPath() { return "/" + path; }

    File file() { return new File(storage.root(), path); }

    /** As the server's resize step gives: a resized copy (name_WxH.jpg) reads its uploaded original. */
    File stored() {
        File f = file();
        if (f.isFile() || !path.matches(".*_\\d+x\\d+\\.jpg")) return f;
        String base = path.replaceAll("_\\d+x\\d+\\.jpg$", "");
        File original = new File(storage.root(), base + ".jpg");
        return original.isFile() ? original : new File(storage.root(), base);
    }

    public UploadTask putBytes(byte[] bytes) { return putBytes(bytes, null); }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        try {
            File f = file();
            f.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(f)) { out.write(bytes); }
            synchronized (storage) { storage.contentTypes.put(path, metadata == null ? null : metadata.getContentType()); }
            RouteDecoder.stored(path, bytes);
            // The bytes are already written when this returns, so the task is complete at once,
            // whereas the real SDK uploads in the background.
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(bytes.length, meta())));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public UploadTask putFile(Uri uri) { return putFile(uri, null); }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return putBytes(buf.toByteArray(), metadata);
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    /**
     * A missing object fails with FileNotFoundException here, not with the real SDK's
     * StorageException carrying ERROR_OBJECT_NOT_FOUND, so checks on that error code never match.
     */
    private Exception missing() { return new FileNotFoundException("Object does not exist at location: " + getPath()); }

    public Task<Uri> getDownloadUrl() {
        try {
            File f = stored();
            return f.isFile() ? Tasks.forResult(Uri.fromFile(f)) : Tasks.forException(missing());
        } catch (Exception e) { return Tasks.forException(e); }
    }

    public Task<StorageMetadata> getMetadata() {
        try { return stored().isFile() ? Tasks.forResult(meta()) : Tasks.forException(missing()); }
        catch (Exception e) { return Tasks.forException(e); }
    }

    private StorageMetadata meta() {
        File f = stored();
        String type;
        synchronized (storage) { type = storage.contentTypes.get(path); }
        if (type == null) type = java.net.URLConnection.guessContentTypeFromName(f.getName());
        return new StorageMetadata(type == null ? "application/octet-stream" : type, f.lastModified());
    }

    public Task<Void> delete() {
        try { return file().delete() ? Tasks.forResult(null) : Tasks.forException(missing()); }
        catch (Exception e) { return Tasks.forException(e); }
    }

    @Override public boolean equals(Object o) { return o instanceof StorageReference && ((StorageReference) o).path.equals(path); }
    @Override public int hashCode() { return path.hashCode(); }
    /**
     * The bucket part is always local, where the real SDK puts the app's bucket name.
     */
    @Override public String toString() { return "gs://local/" + path; }
}
