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
 * A RequestManager whose builders are RemoteImageRequestBuilder instances. The casts in asBitmap, asDrawable, asFile,
 * asGif, download, downloadOnly and the load overloads hold only while the base creates its builders through as.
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
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
        // Options are always stored as the app's own options type
        if (toSet instanceof RemoteImageRequestOptions)
            super.setRequestOptions(toSet);
        else
            super.setRequestOptions(new RemoteImageRequestOptions().apply(toSet));
    }

    /**
     * synchronized is not inherited. Keeping it on this override keeps the lock for calls made
     * through this type.
     */
    @Override
    @NonNull
    public synchronized RemoteImageRequestManager setDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions toAdd) {
        return (RemoteImageRequestManager) super.setDefaultRequestOptions(toAdd);
    }

    @Override
    @NonNull
    public RemoteImageRequestManager addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> requestListener) {
        return (RemoteImageRequestManager) super.addDefaultRequestListener(requestListener);
    }

    /**
     * This is kept synchronized for the same reason as setDefaultRequestOptions. Without it, calls through this class
     * would run unlocked.
     */
    @Override
    @NonNull
    public synchronized RemoteImageRequestManager applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        return (RemoteImageRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> RemoteImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every builder this manager hands out starts here as the subclass, passing along the
        // base's glide and context fields. Returning a base builder here would break every cast below.
        return new RemoteImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Bitmap> asBitmap() {
        return (RemoteImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<Drawable> asDrawable() {
        return (RemoteImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<File> asFile() {
        return (RemoteImageRequestBuilder<File>) super.asFile();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<GifDrawable> asGif() {
        return (RemoteImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<File> download(@Nullable Object model) {
        return (RemoteImageRequestBuilder<File>) super.download(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<File> downloadOnly() {
        return (RemoteImageRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Each load overload narrows to a Drawable builder. This holds only while the base load
     * methods build on the Drawable builder from asDrawable.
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
