// Stand-in for FirebaseUI Firestore: a RecyclerView adapter kept in step with a live Firestore query (stand-in store).
package com.firebase.ui.firestore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private FirestoreRecyclerOptions<T> options;
    private ObservableSnapshotArray<T> snapshots;
    private ListenerRegistration registration;
    private final LifecycleEventObserver observer = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) startListening();
        else if (event == Lifecycle.Event.ON_STOP) stopListening();
        else if (event == Lifecycle.Event.ON_DESTROY) source.getLifecycle().removeObserver(this.observer);
    };

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) { updateOptions(options); }

    public void updateOptions(FirestoreRecyclerOptions<T> options) {
        boolean listening = registration != null;
        if (this.options != null && this.options.owner != null) this.options.owner.getLifecycle().removeObserver(observer);
        stopListening();
        this.options = options;
        snapshots = new ObservableSnapshotArray<>(options.parser);
        if (options.owner != null) options.owner.getLifecycle().addObserver(observer);
        if (listening) startListening();
    }

    public void startListening() {
        if (registration != null) return;
        registration = options.query.addSnapshotListener((value, error) -> {
            if (error != null) { onError(error); return; }
            snapshots.replace(value.getDocuments());
            // Every snapshot redraws the whole list in this stub; FirebaseUI instead notifies each
            // inserted, changed, moved or removed item.
            notifyDataSetChanged();
            onDataChanged();
        });
    }

    public void stopListening() {
        if (registration == null) return;
        registration.remove();
        registration = null;
        snapshots.snapshots.clear();
        notifyDataSetChanged();
    }

    public ObservableSnapshotArray<T> getSnapshots() { return snapshots; }

    public T getItem(int position) { return snapshots.get(position); }

    @Override public int getItemCount() { return registration != null ? snapshots.size() : 0; }

    public void onDataChanged() {}

    /**
     * Does nothing here; FirebaseUI's default logs the error as a warning.
     */
    public void onError(FirebaseFirestoreException e) {}

    @Override public void onBindViewHolder(VH holder, int position) { onBindViewHolder(holder, position, getItem(position)); }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
