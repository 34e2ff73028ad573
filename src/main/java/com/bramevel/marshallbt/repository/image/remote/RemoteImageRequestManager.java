package com.bramevel.marshallbt.repository.image.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

/**
 * A RequestManager whose builders are RemoteImageRequestBuilder instances. The casts in w, y, z,
 * A, D, E and the load overloads hold only while the base creates its builders through as.
 */
public class RemoteImageRequestManager extends RequestManager {
    public RemoteImageRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * An instance that is already RemoteImageRequestOptions is stored as given. Any other options
     * object is applied onto a new default RemoteImageRequestOptions first.
     */
    @Override
    protected void a0(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
        // Options are always stored as the app's own options type
        if (toSet instanceof RemoteImageRequestOptions)
            super.a0(toSet);
        else
            super.a0(new RemoteImageRequestOptions().apply(toSet));
    }

    /**
     * synchronized is not inherited. Keeping it on this override keeps the lock for calls made
     * through this type.
     */
    @Override
    @NonNull
    public synchronized RemoteImageRequestManager Y(@NonNull com.bumptech.glide.request.RequestOptions toAdd) {
        return (RemoteImageRequestManager) super.Y(toAdd);
    }

    @Override
    @NonNull
    public RemoteImageRequestManager addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> requestListener) {
        return (RemoteImageRequestManager) super.addDefaultRequestListener(requestListener);
    }

    /**
     * This is kept synchronized for the same reason as Y. Without it, calls through this class
     * would run unlocked.
     */
    @Override
    @NonNull
    public synchronized RemoteImageRequestManager f(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        return (RemoteImageRequestManager) super.f(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> RemoteImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every builder this manager hands out starts here as the subclass, passing along the
        // base's a and b fields. Returning a base builder here would break every cast below.
        return new RemoteImageRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Bitmap> w() {
        return (RemoteImageRequestBuilder<Bitmap>) super.w();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> y() {
        return (RemoteImageRequestBuilder<Drawable>) super.y();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<File> z() {
        return (RemoteImageRequestBuilder<File>) super.z();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<GifDrawable> A() {
        return (RemoteImageRequestBuilder<GifDrawable>) super.A();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<File> D(@Nullable Object model) {
        return (RemoteImageRequestBuilder<File>) super.D(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<File> E() {
        return (RemoteImageRequestBuilder<File>) super.E();
    }

    /**
     * Each load overload narrows to a Drawable builder. This holds only while the base load
     * methods build on the Drawable builder from y.
     */
    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (RemoteImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (RemoteImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (RemoteImageRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (RemoteImageRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer id) {
        return (RemoteImageRequestBuilder<Drawable>) super.load(id);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return (RemoteImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (RemoteImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> load(@Nullable URL url) {
        return (RemoteImageRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (RemoteImageRequestBuilder<Drawable>) super.load(model);
    }
}
