/*
 * Fetches an InputStream for a Glide URL over OkHttp, asynchronously. loadData copies the URL and
 * all of its headers into a request, stores Glide's callback and enqueues the call. OkHttp then
 * reports back through onResponse or onFailure, which complete that callback. Glide calls cleanup
 * afterwards to close the stream and body and drop the callback, and may call cancel at any time
 * to abort the in-flight call.
 */
package app.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A DataFetcher that retrieves an {@link java.io.InputStream} for an Http Url using the okhttp library. */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
  private static final String TAG = "OkHttpFetcher";
  private final Call.Factory callFactory;
  private final GlideUrl glideUrl;

  private InputStream stream;
  private ResponseBody responseBody;
  /**
   * This field is volatile because cancel can run on another thread while loadData assigns it.
   */
  private volatile Call call;
  private DataCallback<? super InputStream> callback;

  public OkHttpFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
    this.callFactory = callFactory;
    this.glideUrl = glideUrl;
  }

  @Override
  public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
    Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
    // addHeader appends rather than replaces, so every entry from the URL's header map is sent.
    for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
      String key = headerEntry.getKey();
      requestBuilder.addHeader(key, headerEntry.getValue());
    }
    Request request = requestBuilder.build();
    // The callback must be stored before the call is enqueued, because the response can arrive as
    // soon as enqueue runs.
    this.callback = callback;

    call = callFactory.newCall(request);
    call.enqueue(this);
  }

  @Override
  public void cleanup() {
    try {
      if (stream != null) {
        stream.close();
      }
    } catch (IOException e) {
      // Ignored
    }
    // The body is closed even when the response failed, because onResponse stores it in both
    // cases.
    if (responseBody != null) {
      responseBody.close();
    }
    callback = null;
  }

  @Override
  public void cancel() {
    // Reading the volatile field once into a local keeps the null check and the cancel() call on
    // the same Call.
    Call local = call;
    if (local != null) {
      local.cancel();
    }
  }

  @NonNull
  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @NonNull
  @Override
  public DataSource getDataSource() {
    return DataSource.REMOTE;
  }

  @Override
  public void onFailure(@NonNull Call call, @NonNull IOException e) {
    // The message is built only when DEBUG logging is enabled for this tag.
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "OkHttp failed to obtain result", e);
    }

    callback.onLoadFailed(e);
  }

  @Override
  public void onResponse(@NonNull Call call, @NonNull Response response) {
    responseBody = response.body();
    if (response.isSuccessful()) {
      // checkNotNull throws if the successful response carries no body. The content length is
      // handed to ContentLengthInputStream along with the byte stream.
      long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
      stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
      callback.onDataReady(stream);
    } else {
      // A non-2xx response, for example a 404, fails the load with its status message and code.
      callback.onLoadFailed(new HttpException(response.message(), response.code()));
    }
  }
}
