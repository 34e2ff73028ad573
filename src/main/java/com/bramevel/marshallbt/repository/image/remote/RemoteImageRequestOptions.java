package com.bramevel.marshallbt.repository.image.remote;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type of RemoteImageRequestManager, in the shape of Glide's generated options
 * (missing from the tree; written from its calls). It adds nothing to RequestOptions.
 */
public final class RemoteImageRequestOptions extends RequestOptions {
}
