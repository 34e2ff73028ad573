/*
 * Extends Glide's request builder so that every chained option call returns
 * RemoteImageRequestBuilder rather than the base type, and callers keep the subclass type along
 * the whole chain. Each override only delegates to the same base method and casts its result. The
 * cast holds only if the base returns this builder or a copy of the same runtime class, and
 * anything else throws ClassCastException. The one exception builds a new File builder for
 * download-only requests. Instances come from two package-private constructors: one for a fresh
 * request and one that copies an existing builder under a new transcode class.
 */
package com.bramevel.marshallbt.repository.image.remote;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * TranscodeType is the result type the request produces. Casts to
 * RemoteImageRequestBuilder<TranscodeType> are unchecked for the type argument, so at run time
 * only the raw class is verified.
 */
public class RemoteImageRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Builds a builder for a different transcode class from an existing one. getDownloadOnlyRequest relies on it to
     * derive a File builder from this one.
     */
    RemoteImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull com.bumptech.glide.RequestBuilder<?> other) {
        // The new builder copies its setup from other and takes transcodeClass as its result type.
        super(transcodeClass, other);
    }

    RemoteImageRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // Starts a fresh builder tied to requestManager, and transcodeClass fixes the type the
        // request delivers.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Each load overload only records the model, and nothing is fetched until the request is
        // started. Null models are accepted, as the annotation shows.
        return (RemoteImageRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer id) {
        // The id may name a raw or a drawable resource, as the two annotations allow.
        return (RemoteImageRequestBuilder<TranscodeType>) super.load(id);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Catch-all overload. Java picks overloads by static type at compile time, so a String
        // held in an Object variable reaches this one and not the String overload.
        return (RemoteImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> load(@Nullable URL url) {
        // Unlike its siblings it carries no @NonNull, so nullness tools will not assume the
        // returned builder is non-null.
        return (RemoteImageRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    public RemoteImageRequestBuilder<TranscodeType> lock() {
        // There is no @CheckResult, because the call marks this builder itself and callers may
        // ignore the returned reference. Option calls made after locking go through autoClone or
        // fail.
        return (RemoteImageRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean retain) {
        // When retain is true, the load is served only from caches and does not fetch the source.
        return (RemoteImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(retain);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants skip resource types that have no registered transformation, where
        // centerCrop would fail instead.
        return (RemoteImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (RemoteImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (RemoteImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (RemoteImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // The transformation applies to Bitmap results only. The overload below takes any resource
        // class.
        return (RemoteImageRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> RemoteImageRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Y ties the transformation to resourceClass, so pairing a Transformation<Bitmap> with a
        // different class does not compile.
        return (RemoteImageRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> override(int size) {
        // Uses size for both dimensions, so override(200) asks for the same target as
        // override(200, 200).
        return (RemoteImageRequestBuilder<TranscodeType>) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the decode size instead of taking it from the target view.
        return (RemoteImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Takes a resource id, while the next overload takes a ready Drawable.
        return (RemoteImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> RemoteImageRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        // Y binds option and value to one type, so a value of the wrong type fails at compile time
        // and not during the load.
        return (RemoteImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        // The key becomes part of the cache key, so changing it makes earlier cached results miss.
        return (RemoteImageRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // With 0.5, a 400 by 300 target is loaded at 200 by 150. Lint checks that the value lies
        // from 0 to 1.
        return (RemoteImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Adds to any listeners already set, whereas listener replaces them.
        return (RemoteImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // getDownloadOnlyRequest relies on this return type to hand back its File builder without
        // a cast.
        return (RemoteImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Unlike sizeMultiplier, this parameter has no range annotation, so lint will not flag values outside 0 to
     * 1 here.
     */
    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // With 0.25, the thumbnail loads at a quarter of the main request's target size.
        return (RemoteImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @NonNull
    public RemoteImageRequestBuilder<TranscodeType> autoClone() {
        // After this, option calls on a locked builder work on a copy instead of failing, so
        // callers must keep the builder each call returns. Like lock, it has no @CheckResult.
        return (RemoteImageRequestBuilder<TranscodeType>) super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail request must produce the same TranscodeType as this builder.
        return (RemoteImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> centerCrop() {
        return (RemoteImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> thumbnail(@Nullable List<com.bumptech.glide.RequestBuilder<TranscodeType>> thumbnailRequests) {
        // A null list is allowed, as the annotation shows.
        return (RemoteImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> centerInside() {
        return (RemoteImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final RemoteImageRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType>... requests) {
        // @SafeVarargs is allowed only on methods that cannot be overridden, so this override is
        // final and subclasses cannot replace it.
        return (RemoteImageRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> circleCrop() {
        return (RemoteImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> timeout(@IntRange(from = 0L) int value) {
        // Lint accepts only values of 0 or more here.
        return (RemoteImageRequestBuilder<TranscodeType>) super.timeout(value);
    }

    @Override
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, which is why this cast and the casts on results
        // copied from a locked builder succeed. This override has no @NonNull, unlike most others.
        return (RemoteImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Sets the resource class to decode, which can differ from TranscodeType.
        return (RemoteImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> RemoteImageRequestBuilder<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // The same type tie as optionalTransform, but this call is not optional for resource types
        // without a matching transformation.
        return (RemoteImageRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (RemoteImageRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // It is not final, so it cannot carry @SafeVarargs, and generic call sites get an
        // unchecked warning.
        return (RemoteImageRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Picks which data, source or decoded, is written to and read from the disk cache.
        return (RemoteImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * This is deprecated and has the same varargs signature as transform, so it raises the same unchecked
     * warning at call sites.
     */
    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> dontAnimate() {
        return (RemoteImageRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The wildcard accepts transition options written for a supertype, so options made for
        // Drawable fit a builder whose TranscodeType is a Drawable subclass.
        return (RemoteImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> dontTransform() {
        return (RemoteImageRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // Decides how the source is scaled down toward the target size before decoding.
        return (RemoteImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean isTransformationRequired) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(isTransformationRequired);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0L, to = 100L) int value) {
        // Lint accepts only values from 0 to 100 here.
        return (RemoteImageRequestBuilder<TranscodeType>) super.encodeQuality(value);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    @NonNull
    public RemoteImageRequestBuilder<TranscodeType> error(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        // Unlike the other error overloads it has no @CheckResult, so lint does not flag callers
        // that drop the returned builder.
        return (RemoteImageRequestBuilder<TranscodeType>) super.error(thumbnailRequest);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> error(Object resourceId) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> fitCenter() {
        return (RemoteImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        // Sets the decode format, such as a lower-memory bitmap config, for this request.
        return (RemoteImageRequestBuilder<TranscodeType>) super.format(format);
    }

    /**
     * The frame value must be 0 or more. It is a long, unlike the int used by timeout.
     */
    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> frame(@IntRange(from = 0L) long value) {
        return (RemoteImageRequestBuilder<TranscodeType>) super.frame(value);
    }

    /**
     * This is the only override that creates a builder instead of casting one. It wraps this
     * builder as a File builder and then applies the base's shared DOWNLOAD_ONLY_OPTIONS options. apply is overridden
     * in this class, so the result already has this type and needs no cast.
     */
    @Override
    @NonNull
    @CheckResult
    protected RemoteImageRequestBuilder<File> getDownloadOnlyRequest() {
        // The new builder always takes File.class as its transcode type, whatever TranscodeType
        // is, and copies the rest of its setup from this builder.
        return new RemoteImageRequestBuilder<>(File.class, this).apply(com.bumptech.glide.RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @NonNull
    @CheckResult
    public RemoteImageRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Replaces any listeners added before, while addListener keeps them.
        return (RemoteImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }
}
