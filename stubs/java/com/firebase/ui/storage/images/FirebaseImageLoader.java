// Stand-in for FirebaseUI Storage: a Glide ModelLoader reading a StorageReference's local file (for the app's Glide module).
package com.firebase.ui.storage.images;

import android.net.Uri;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {
    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @Override public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) { return new FirebaseImageLoader(); }
        @Override public void teardown() {}
    }

    @Override public LoadData<InputStream> buildLoadData(StorageReference ref, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(ref.getPath()), new DataFetcher<InputStream>() {
            private InputStream in;

            @Override public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                // The object is read from the file at the download URL's path on this device;
                // FirebaseUI streams it from Cloud Storage with getStream and reports
                // DataSource.REMOTE.
                Task<Uri> url = ref.getDownloadUrl();
                try {
                    if (!url.isSuccessful()) throw url.getException();
                    callback.onDataReady(in = new FileInputStream(url.getResult().getPath()));
                } catch (Exception e) {
                    callback.onLoadFailed(e);
                }
            }

            @Override public void cleanup() {
                try { if (in != null) in.close(); } catch (IOException ignored) {}
            }

            // Does nothing here; FirebaseUI cancels its running stream task.
            @Override public void cancel() {}
            @Override public Class<InputStream> getDataClass() { return InputStream.class; }
            @Override public DataSource getDataSource() { return DataSource.LOCAL; }
        });
    }

    @Override public boolean handles(StorageReference ref) { return true; }
}
