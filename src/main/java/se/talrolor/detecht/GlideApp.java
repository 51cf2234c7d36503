package se.talrolor.detecht;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * The Glide Generated API builder for performing standard Glide options on {@link
 * com.bumptech.glide.RequestBuilder} and loading {@link android.graphics.drawable.Drawable}s
 * into {@link View}s directly using {@link com.bumptech.glide.request.target.ViewTarget}s.
 *
 */
public final class GlideApp {
  /** @see Glide#get(Context) */
  public static Glide get(@NonNull Context context) {
    // Builds the process-wide Glide singleton on first use. Later calls return that same instance.
    return Glide.get(context);
  }

  /** @see Glide#getPhotoCacheDir(Context) */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // May return null when no cache directory is available, so callers must check the result.
    return Glide.getPhotoCacheDir(context);
  }

  /** @see Glide#getPhotoCacheDir(Context, String) */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /** @see Glide#init(Context, GlideBuilder) */
  @SuppressWarnings("deprecation")
  // Public API
  public static void init(Context context, GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /** @see Glide#tearDown() */
  public static void tearDown() {
    // Drops the singleton, so the next get or with call builds a new one.
    Glide.tearDown();
  }

  /** @see Glide#init(Glide) */
  @Deprecated
  @SuppressWarnings({"unused", "deprecation"})
  // Public API
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /** @see Glide#with(FragmentActivity) */
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    // Each cast succeeds only while Glide hands out GlideRequests as its request managers. Any
    // other RequestManager type throws ClassCastException here.
    return (GlideRequests) Glide.with(activity);
  }

  /** @see Glide#with(Fragment) */
  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    // Takes the platform Fragment, not the AndroidX one handled below.
    return (GlideRequests) Glide.with(fragment);
  }

  /** @see Glide#with(androidx.fragment.app.Fragment) */
  @NonNull
  public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /** @see Glide#with(Context) */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  /** @see Glide#with(Activity) */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /** @see Glide#with(View) */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }

  /**
   * Only the static entry points are used, so instances are never needed.
   */
  private GlideApp() { }
}
