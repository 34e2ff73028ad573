/*
 * Immutable options for uploading one file, built through the getDefaultOptions factories or the
 * five-argument constructor. The factories derive flushing from the channel number and request
 * acknowledgement with an expected chunk size of 0. The two older constructors throw instead of
 * building an object. equals and hashCode cover all five fields, so equal options hash alike.
 */
package app.upgrade.data;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Objects;

public class UpdateOptions
{
    /**
     * The factories pass 0 here, and the class itself puts no range on this value.
     */
    private final int expectedChunkSize;
    private final boolean isLogged;
    private final boolean isUploadFlushed;
    private final boolean isUploadAcknowledged;
    private final Uri uri;

    /** Options for a given file. */
    public static UpdateOptions getDefaultOptions(Uri uri, int channel)
    {
        // Flushing is on for channel 2 and below, so channels 1 and 2 give true and channel 3
        // gives false. Zero and negative channels also give true.
        boolean isUploadFlushed = channel <= 2;
        // Logging off, acknowledgement on and chunk size 0 are fixed here; only the uri and the
        // channel vary.
        return new UpdateOptions(uri, false, isUploadFlushed, true, 0);
    }

    /** Options for a given file with isLogged value. */
    public static UpdateOptions getDefaultOptions(Uri uri, int channel, boolean isLogged)
    {
        boolean isUploadFlushed = channel <= 2;
        // Same defaults as the two-argument factory, except that isLogged comes from the caller.
        return new UpdateOptions(uri, isLogged, isUploadFlushed, true, 0);
    }

    /**
     * @deprecated Please use UpdateOptions(Uri, boolean, boolean, boolean, int), getDefaultOptions(Uri, int)
     * or {@link #getDefaultOptions(Uri, int, boolean) instead.
     */
    @Deprecated
    public UpdateOptions(boolean isLogged)
    {
        // This constructor always throws, so no instance can be built without a uri.
        throw new RuntimeException("UpdateOptions(boolean isLogged) has been deprecated, please use UpdateOptions(Uri, boolean, boolean, boolean, int), getDefaultOptions(Uri, int) or {@link #getDefaultOptions(Uri, int, boolean) instead.");
    }

    /**
     * @deprecated Please use UpdateOptions(Uri, boolean, boolean, boolean, int), getDefaultOptions(Uri, int)
     * or {@link #getDefaultOptions(Uri, int, boolean) instead.
     */
    @Deprecated
    public UpdateOptions(boolean isLogged, boolean isUploadFlushed, boolean isUploadAcknowledged, int expectedChunkSize)
    {
        throw new RuntimeException("UpdateOptions(boolean isLogged) has been deprecated, please use UpdateOptions(Uri, boolean, boolean, boolean, int), getDefaultOptions(Uri, int) " +
                "or {@link #getDefaultOptions(Uri, int, boolean) instead.");

    }

    /**
     * Stores the arguments as given without checks. A null uri is kept as null, and equals and
     * hashCode handle it through Objects.
     */
    public UpdateOptions(Uri uri, boolean isLogged, boolean isUploadFlushed, boolean isUploadAcknowledged, int expectedChunkSize)
    {
        this.expectedChunkSize = expectedChunkSize;
        this.isLogged = isLogged;
        this.isUploadFlushed = isUploadFlushed;
        this.isUploadAcknowledged = isUploadAcknowledged;
        this.uri = uri;
    }

    public int getExpectedChunkSize()
    {
        return this.expectedChunkSize;
    }

    public Uri getUri()
    {
        return this.uri;
    }

    public boolean isLogged()
    {
        return this.isLogged;
    }

    public boolean isUploadAcknowledged()
    {
        return this.isUploadAcknowledged;
    }

    public boolean isUploadFlushed()
    {
        return this.isUploadFlushed;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UpdateOptions options = (UpdateOptions) o;
        return expectedChunkSize == options.expectedChunkSize &&
                isLogged == options.isLogged &&
                isUploadFlushed == options.isUploadFlushed &&
                isUploadAcknowledged == options.isUploadAcknowledged &&
                Objects.equals(this.uri, options.uri);
    }

    @Deprecated
    public boolean useDefault()
    {
        // Always throws a RuntimeException, so any call fails at run time.
        throw new RuntimeException("useDefault is deprecated. UpgradeOption do not hold logic data.");
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.uri, this.expectedChunkSize, this.isLogged, this.isUploadFlushed, this.isUploadAcknowledged);
    }

    @NonNull
    @Override
    public String toString()
    {
        // The uri is left out of this text, so options for different files can print identically.
        return "UpdateOptions{expectedChunkSize=" + this.expectedChunkSize
                + ", isLogged=" + this.isLogged
                + ", isUploadFlushed=" + this.isUploadFlushed
                + ", isUploadAcknowledged=" + this.isUploadAcknowledged + "}";
    }
}
