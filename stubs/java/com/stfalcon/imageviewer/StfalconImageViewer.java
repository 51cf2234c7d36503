// Stand-in for StfalconImageViewer (com.github.stfalcon-studio): a full-screen dialog paging
// through the images (ViewPager2), each page filled by the caller's ImageLoader, overlay on top.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;
import java.util.List;

public class StfalconImageViewer<T> {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private final Dialog dialog;
    private final ViewPager2 pager;

    private StfalconImageViewer(Builder<T> b) {
        FrameLayout root = new FrameLayout(b.context);
        root.setBackgroundColor(b.backgroundColor);
        pager = new ViewPager2(b.context);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The pages are plain ImageViews here, with no pinch zoom or swipe-to-dismiss,
                // which the library's viewer offers.
                ImageView view = new ImageView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(MATCH, MATCH));
                return new RecyclerView.ViewHolder(view) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                b.loader.loadImage((ImageView) holder.itemView, b.images.get(position));
            }

            @Override
            public int getItemCount() { return b.images.size(); }
        });
        pager.setCurrentItem(b.startPosition, false);
        if (b.changeListener != null) pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) { b.changeListener.onImageChange(position); }
        });
        root.addView(pager, MATCH, MATCH);
        if (b.overlay != null) root.addView(b.overlay, MATCH, MATCH);
        dialog = new Dialog(b.context, b.hiddenStatusBar ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(root);
    }

    public int currentPosition() { return pager.getCurrentItem(); }

    /**
     * This dismisses at once like dismiss(), while the library's close() first plays the closing
     * animation.
     */
    public void close() { dismiss(); }

    public void dismiss() { dialog.dismiss(); }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> loader;
        private int backgroundColor = Color.BLACK, startPosition;
        private boolean hiddenStatusBar = true;
        private View overlay;
        private OnImageChangeListener changeListener;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.loader = imageLoader;
        }

        public Builder<T> withBackgroundColorResource(int colorRes) { backgroundColor = context.getColor(colorRes); return this; }

        public Builder<T> withOverlayView(View view) { overlay = view; return this; }

        /** The opening/closing animation from this view is not played. */
        public Builder<T> withTransitionFrom(ImageView imageView) { return this; }

        public Builder<T> withStartPosition(int position) { startPosition = position; return this; }

        public Builder<T> withHiddenStatusBar(boolean hidden) { hiddenStatusBar = hidden; return this; }

        public Builder<T> withImageChangeListener(OnImageChangeListener listener) { changeListener = listener; return this; }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.dialog.show();
            return viewer;
        }
    }
}
