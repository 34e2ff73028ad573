/*
 * Unpacks a tar-style archive of app settings and language files, bundled as an Android raw
 * resource or asset, into the app-private "Sydalio" directory. unpack opens the archive, reads its
 * length and hands it to parseArchive. parseArchive walks the 512-byte headers, reads app.sydalio
 * into settings first, then writes language files whose base name is in the wanted set, gunzipping
 * .gz entries. Each stream helper skips from the stream's reset point to an absolute offset and
 * calls reset afterwards, so the stream must return to the archive start on reset. Settings must
 * be loaded before the getters and the cleanup methods, which delete language files and project
 * folders using the store's records.
 */
package com.sydalio.android;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.stream.JsonToken;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;


public class ArchiveManager {

    /**
     * Header field offsets and lengths, in bytes from the start of a 512-byte header block; data
     * sizes are rounded up to whole blocks.
     */
    public static final int BLOCK_SIZE = 512;
    public static final int NAME_OFFSET = 0;
    public static final int NAME_LENGTH = 100;
    public static final int SIZE_OFFSET = 124;
    public static final int SIZE_LENGTH = 12;
    public static final int MODE_OFFSET = 100;
    public static final int TYPE_OFFSET = 156;
    /**
     * 100 * 512 = 51200 bytes, the chunk size that writeFile copies with and extractGzip reads
     * with.
     */
    public static final int BUFFER_SIZE = NAME_LENGTH * BLOCK_SIZE;

    @NonNull public final Context context;

    @NonNull public final LanguageManager source;

    /**
     * Name of the raw resource tried first by openSettingsArchive, and the stem of the asset name
     * tried second.
     */
    public final String resourceName;

    public final @NonNull SydalioPreferences store;

    /**
     * Null until parseArchive reads app.sydalio; the getters and cleanup methods need it set.
     */
    @Nullable public ProjectSettings2 settings;

    /**
     * Base names (text before the first dot) of every language file seen in a subdirectory entry,
     * whether written or not; it grows across parse calls and nothing here clears it.
     */
    public final Set<String> knownFiles = new HashSet<>();

    public final File directory;

    /**
     * Once true, later parses by this instance neither rewrite app.sydalio nor update the stored
     * settings version.
     */
    public boolean settingsLoaded = false;

    // region Public Constructor API
    public ArchiveManager(@NonNull Context context,
                          @NonNull LanguageManager source, String resourceName) {
        this.context = context;
        this.resourceName = resourceName;
        this.source = source;
        // getDir returns the app-private directory, creating it when needed; the mkdirs guard
        // covers a directory that still does not exist.
        this.directory = this.context.getDir("Sydalio", Context.MODE_PRIVATE);
        if(!this.directory.exists()) this.directory.mkdirs();

        // The store keeps per-app settings-file versions and records which languages were deleted.
        this.store = new SydalioContextHolder(context);
    }

    public ArchiveManager(@NonNull Context context,
                          @NonNull LanguageManager source, String resourceName, @NonNull SydalioPreferences store) {
        this.context = context;
        this.resourceName = resourceName;
        this.source = source;
        this.directory = this.context.getDir("Sydalio", Context.MODE_PRIVATE);
        if(!this.directory.exists()) this.directory.mkdirs();

        // Same as the other constructor, except that the caller supplies the store.
        this.store = store;
    }
    // endregion

    // region Public API
    public boolean isCollectMissingEnabled() {
        // assert runs only with assertions enabled; otherwise a null settings ends in a
        // NullPointerException on the field read, so call this only after a successful unpack.
        assert this.settings != null;
        return this.settings.collectMissingEnabled;
    }

    public boolean isDraftModeEnabled() {
        assert this.settings != null;
        return this.settings.draftModeEnabled;
    }

    public File getDirectory() {
        return this.directory;
    }

    /**
     * Lookup order is the raw resource named resourceName, then the asset
     * "<resourceName>.sydalio", then the Flutter asset path. If all three fail,
     * MissingFileException 108 is thrown.
     */
    public @NonNull InputStream openSettingsArchive() throws MissingFileException {
        InputStream inputStream = null;
        // getIdentifier returns 0 when no raw resource has this name, which selects the asset
        // fallbacks.
        int id = this.context.getResources().getIdentifier(this.resourceName, "raw", this.context.getPackageName());
        if(id == 0) {
            SydalioLogger.logDebug("Error 107 - Could not find %s file in raw folder!", this.resourceName);
            try {
                inputStream = this.context.getAssets().open(resourceName + ".sydalio");
            } catch (IOException ignored) {
                // fall back to the Flutter asset location
                try {
                    inputStream = this.context.getAssets().open("flutter_assets/assets/sydalio_settings.sydalio");
                } catch (IOException e) {
                    throw new MissingFileException(108, resourceName);
                }
            }
        } else {
            inputStream = this.context.getResources().openRawResource(id);
        }
        return inputStream;
    }

    public boolean hasBranchId() {
        assert this.settings != null;
        // A null and an empty branch id both count as absent.
        return this.settings.branchId != null && !this.settings.branchId.isEmpty();
    }

    public Set<String> unpackAll(boolean update) throws SydalioException2 {
        // The fresh empty set means the wanted languages come only from what the language source
        // reports once app.sydalio is parsed.
        return this.unpack(update, new HashSet<String>());
    }

    /**
     * Opens the archive and parses it into the app directory; with update true it also removes
     * other projects' folders and deleted languages.
     */
    public Set<String> unpack(boolean update, @NonNull Set<String> setOfLanguages) throws SydalioException2 {
        int length = 0;
        Set<String> changedLanguages = new HashSet<>();
        // MissingFileException is thrown before the try, so there is no stream to close when no
        // archive is found.
        InputStream input = this.openSettingsArchive();
        try {
            try {
                // available() bounds the parse loop, so this relies on it reporting the whole
                // archive length for the resource stream.
                length = input.available();
            } catch (IOException e) {
                throw new MissingFileException(101, this.resourceName);
            }
            changedLanguages = this.parseArchive(input, length, setOfLanguages);
        } finally {
            closeQuietly(input);
        }

        // Cleanup runs after parsing because both methods need the settings that parseArchive
        // loads, and they throw error 183 or 184 without them.
        if(update) {
            this.deleteOtherProjectDirectories();
            this.deleteRemovedLanguages();
        }

        return changedLanguages;
    }

    /**
     * Walks header blocks from offset 0 up to availableData and picks how far to advance for each
     * block type. setOfLanguages is changed in place: the supported languages are added when
     * app.sydalio is reached. Returns the base names of the language files actually written.
     */
    public final Set<String> parseArchive(InputStream assets, int availableData, @NonNull Set<String> setOfLanguages) throws SydalioException2 {
        Set<String> changedLanguages = new HashSet<>();
        int currentPos = 0;
        int countEntries = 0;
        // 1 keeps existing language files and 0 forces every wanted file to be rewritten; it
        // becomes 0 only when app.sydalio has a newer version than the stored one.
        int ignoreTimestamp = 1;
        while(currentPos < availableData) {
            // The default advance is one header block; cases with data add to it or replace it.
            int offset = ArchiveManager.BLOCK_SIZE;
            byte type = typeForFile(assets, currentPos);
            switch(type) {
                case '0':  // regular file
                    ++countEntries;

                    String filename = readNullTerminatedString(assets, currentPos);

                    // A name such as "./de/app.json" becomes "de/app.json" so that it joins
                    // cleanly under the directory.
                    if(filename.startsWith("./")) {
                        filename = filename.substring(2);
                    }

                    String absFilename = this.directory.getAbsolutePath() + File.separator + filename;

                    int size = readOctalSize(assets, currentPos);
                    // A zero-size file has no data blocks, so advancing by the header alone is
                    // correct here.
                    if(size == 0) {
                        SydalioLogger.logError("Error 104 - Archive empty_file - %s", absFilename);
                        break;
                    }
                    if("app.sydalio".equals(filename)) {
                        // Only the first app.sydalio parsed by this instance is written to disk
                        // and read into settings.
                        if(!this.settingsLoaded) {
                            writeFile(assets, currentPos + ArchiveManager.BLOCK_SIZE, size, absFilename);
                            this.settings = readSettings(assets, currentPos + ArchiveManager.BLOCK_SIZE);
                            if(this.settings == null) {
                                throw new ArchiveReadException("Error 181 - No app.sydalio found.");
                            } else {
                                int storedSettingsFileVersion = this.getStoredSettingsFileVersion(this.settings.appId);
                                int newSettingsFileVersion = this.settings.version;
                                SydalioLogger.logDebug(String.format("storedSettingsFileVersion = %s, newSettingsFileVersion = %s",
                                        storedSettingsFileVersion, newSettingsFileVersion));
                                // Example: stored version 3 and archive version 4 give 0, which
                                // forces rewrites, while an equal or higher stored version keeps
                                // 1. The new version is stored at once, so the next run with the
                                // same archive keeps existing files.
                                ignoreTimestamp = (storedSettingsFileVersion < newSettingsFileVersion) ? 0 : 1;
                                storeSettingsFileVersion(this.settings.appId, newSettingsFileVersion);
                                this.settingsLoaded = true;
                                // Regular files that came before app.sydalio were skipped while
                                // settings were unknown, so parsing restarts at 0. settingsLoaded
                                // is true by then, so this restart happens at most once per
                                // instance.
                                if(countEntries > 1) {
                                    // entries before the settings were skipped, so parse again from the start
                                    currentPos = 0;
                                    // continue skips the currentPos += offset at the end of the
                                    // loop, so the walk really resumes at 0.
                                    continue;
                                }
                            }
                        }
                        assert this.settings != null;
                        // Runs for every app.sydalio entry, including the one met again after the
                        // restart; adding to a set makes the repeat harmless.
                        Set<String> supportedLanguages = this.source.getSupportedLanguagesFor(settings.baseLanguage, settings.appId, null);
                        setOfLanguages.addAll(supportedLanguages);
                    }

                    // app.sydalio has no "/", so it is never handled as a language file; only
                    // entries inside a subdirectory whose name does not start with a dot qualify.
                    if(this.settingsLoaded && !setOfLanguages.isEmpty() && filename.contains("/") && !filename.startsWith(".")) {
                        File target = new File(absFilename);

                        String fileName = target.getName();
                        final int extensionIndex = fileName.indexOf('.');
                        // The base name ends at the first dot: "x/de.json.gz" gives "de", so
                        // different extensions of one language share a name.
                        fileName = fileName.substring(0, extensionIndex);

                        this.knownFiles.add(fileName);
                        if(setOfLanguages.contains(fileName)) {
                            // Without a forced update an existing file is kept. For a .gz entry
                            // the extracted file (name without ".gz") also counts, since writeFile
                            // deletes the compressed copy after extracting it.
                            if((ignoreTimestamp != 0) && (target.exists() || (absFilename.endsWith(".gz") && new File(absFilename.substring(0, absFilename.lastIndexOf("."))).exists()))) {
                                // File exists and no forced update
                            } else {
                                writeFile(assets, currentPos + ArchiveManager.BLOCK_SIZE, size, absFilename);
                                changedLanguages.add(fileName);
                            }
                        }
                    }
                    // Rounds the data size up to whole blocks: size 513 gives (512/512 + 1) * 512
                    // = 1024, so header plus data advance 1536 bytes; size 512 gives 512.
                    offset += ((size-1)/ArchiveManager.BLOCK_SIZE + 1) * ArchiveManager.BLOCK_SIZE;
                    break;
                case 0x35:  // directory
                    // Directory entries before app.sydalio are skipped, and they are visited again
                    // only if the restart happens.
                    if(!this.settingsLoaded) break;

                    String dirname = readNullTerminatedString(assets, currentPos);

                    if(dirname.contentEquals("./") || dirname.contentEquals(".")) {
                        // skip the entry that refers to the parent dir
                        break;
                    }
                    if(dirname.startsWith("./")) {
                        dirname = dirname.substring(2);
                    }

                    String path = this.directory.getAbsolutePath() + File.separator + dirname;

                    File file = new File(path);
                    // mkdirs runs on a forced update, for a top-level name, or when the path is
                    // not yet an existing directory; on an existing directory it changes nothing.
                    if(!(ignoreTimestamp != 0) || !dirname.contains("/") || !file.isDirectory() || !file.exists()) {
                        file.mkdirs();
                    }
                    break;
                case '1':
                case '2':
                case '3':
                case '4':
                case '6':
                case '7':
                    SydalioLogger.logError("Error 105 - Archive unsupported block");
                    int sizeOfUnsupportedData = readOctalSize(assets, currentPos);
                    // Skips the header plus the data rounded up to blocks: size 100 gives (1 + 1)
                    // * 512 = 1024.
                    offset = (int) (Math.ceil(sizeOfUnsupportedData / (double) ArchiveManager.BLOCK_SIZE) + 1) * ArchiveManager.BLOCK_SIZE;
                    break;
                // A zeroed header, as in the archive's trailing padding, advances one block.
                case 0:  // empty block
                    break;
                case 0x78:
                    // Advances exactly two blocks without reading the size field.
                    offset = 2 * ArchiveManager.BLOCK_SIZE;
                    break;
                case 0x67:
                    SydalioLogger.logError("Error 105 - Archive unsupported block");
                    int size_g = readOctalSize(assets, currentPos);
                    offset = (int) (Math.ceil(size_g / (double) ArchiveManager.BLOCK_SIZE) + 1) * ArchiveManager.BLOCK_SIZE;
                    break;
                default:
                    // typeForFile gives -1 when the stream ends early, which also lands here.
                    throw new ArchiveReadException(String.format("Error 106 - Archive invalid block type %c", type));
            }
            currentPos += offset;
        }
        return changedLanguages;
    }

    public final void deleteRemovedLanguages() throws SydalioException2 {
        if(this.settings == null) {
            throw new ArchiveReadException("Error 184 - cannot clean up languages. 'app.sydalio' not found.");
        }
        String currProjectDirName = this.settings.appId;
        // Lists the files under directory/appId; listFiles gives null when that folder is missing,
        // and requireNonNull turns that into a NullPointerException.
        File[] files = new File(this.directory.getAbsolutePath() + "/" + currProjectDirName).listFiles();
        Objects.requireNonNull(files);
        for(File file : files) {
            String name = file.getName();
            // Strips only the last extension: "de.json" gives "de", but "de.json.gz" gives
            // "de.json".
            name = name.replaceFirst("[.][^.]+$", "");
            // A failed delete only logs a warning, so cleanup goes on with the remaining files.
            if(this.store.isLanguageDeleted(this.getAppId(), name)) {
                if(!file.delete()) {
                    SydalioLogger.logWarn("Warning 31 - couldn't delete unused db: " + file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Same walk as deleteRemovedLanguages, but keeps only files whose name without its last
     * extension is in languages; an empty set deletes every file in the project folder.
     */
    public final void deleteLanguagesExcept(Set<String> languages) throws SydalioException2 {
        if(this.settings == null) {
            throw new ArchiveReadException("Error 184 - cannot clean up languages. 'app.sydalio' not found.");
        }
        String currProjectDirName = this.settings.appId;
        File[] files = new File(this.directory.getAbsolutePath() + "/" + currProjectDirName).listFiles();
        Objects.requireNonNull(files);
        for(File file : files) {
            String name = file.getName();
            name = name.replaceFirst("[.][^.]+$", "");
            if(!languages.contains(name)) {
                if(!file.delete()) {
                    SydalioLogger.logWarn("Warning 31 - couldn't delete unused db: " + file.getAbsolutePath());
                }
            }
        }
    }

    public final void deleteOtherProjectDirectories() throws SydalioException2 {
        if(this.settings == null) {
            throw new ArchiveReadException("Error 183 - cannot clean up project directories. 'app.sydalio' not found.");
        }
        String currProjectDirName = this.settings.appId;
        // Only subdirectories other than the current appId are removed. Files in the root, such as
        // app.sydalio, stay.
        File[] dirs = this.directory.listFiles();
        // listFiles returns null when the directory cannot be listed, which leaves nothing to
        // delete.
        if(dirs != null) {
            for(File dir : dirs) {
                if(dir.exists() && dir.isDirectory() && !dir.getName().equals(currProjectDirName)) {
                    SydalioLogger.logInfo("Deleting folder " + dir.getAbsolutePath());
                    ArchiveManager.deleteRecursively(dir);
                }
            }
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; the results of delete
     * are not checked.
     */
    public static void deleteRecursively(File file) {
        if(file.exists()) {
            if(file.isDirectory()) {
                File[] dir = file.listFiles();
                // If the listing fails, the directory itself is also left in place.
                if(dir == null) return;
                for(File content :dir) {
                    if(content.isDirectory()) {
                        deleteRecursively(content);
                    } else {
                        content.delete();
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * Settings must already be loaded, because the query uses the base language and app id.
     * project is the only filter entry passed to the language source, and the archive is then
     * reparsed with no cleanup. Returns the languages written, or null if unpacking fails.
     */
    public Set<String> unpackLanguage(String project) {
        assert this.settings != null;
        Set<String> filter = new HashSet<>();
        filter.add(project);
        Set<String> supportedLanguages =  source.getSupportedLanguagesFor(this.getBaseLanguage(), this.getAppId(), filter);
        try {
            return this.unpack(false, supportedLanguages);
        } catch (SydalioException2 ex) {
            SydalioLogger.logError("Error 201 - failed to unpack language: %s", project);
            return null;
        }
    }

    /**
     * Recursively empties dbPath. Children are always passed false, while deleteFileOnly true
     * keeps the top-level path itself: deletePath("a", true) removes a/x and a/sub but leaves an
     * empty "a".
     */
    public void deletePath(String dbPath, boolean deleteFileOnly) {
        File dir = new File(dbPath);
        if(dir.isDirectory()) {
            File[] files = dir.listFiles();
            if(files != null) for (final File file : files)
                this.deletePath(file.getAbsolutePath(), false);
        }
        if(!deleteFileOnly)
            dir.delete();
    }

    /**
     * True only for base names recorded by parseArchive, e.g. "de" after "x/de.json" was seen.
     */
    public boolean isKnownFile(String identifier) {
        return knownFiles.contains(identifier);
    }

    public String getBranchId() {
        assert this.settings != null;
        return this.settings.branchId;
    }

    public String getBranchName() {
        assert this.settings != null;
        return this.settings.branchName;
    }

    public String getBaseLanguage() {
        assert this.settings != null;
        return this.settings.baseLanguage;
    }

    public String getAppId() {
        assert this.settings != null;
        return this.settings.appId;
    }

    public String getApiSecret() {
        assert this.settings != null;
        return this.settings.apiSecret;
    }

    public Set<String> getKnownFiles() {
        return this.knownFiles;
    }


    /**
     * Keyed by project name, so each app keeps its own version; parseArchive compares against it
     * to decide whether to force rewrites.
     */
    public final void storeSettingsFileVersion(@NonNull String projectName, int settingsVersion) {
        this.store.setSettingsFileVersion(settingsVersion, projectName);
    }

    public final int getStoredSettingsFileVersion(@NonNull String projectName) {
        return this.store.getSettingsFileVersion(projectName);
    }

    // endregion

    // region static helpers
    public static String readNullTerminatedString(InputStream assets, int currentPos) throws SydalioException2 {
        // readBytes returns one more byte than the field, and it is always zero, so the scan below
        // stops within 100 bytes even for a name that fills the field.
        byte[] buf = readBytes(assets, currentPos, ArchiveManager.NAME_LENGTH);
        Charset charset = Charset.forName("UTF-8");

        int min=0;
        // Cuts at the first zero byte: "./de/x.json" followed by zeros gives "./de/x.json".
        for(; min < buf.length; min++) if(buf[min] == 0) break;
        return new String(buf, 0, min, charset);
    }

    public static void writeFile(InputStream assets, int currentPos, int size, String absFilename) throws SydalioException2 {
        try{
            File target = new File(absFilename);
            // The old file is removed so that createNewFile can succeed; if it still returns
            // false, nothing is written and no error is raised.
            if(target.exists()) target.delete();
            if(target.createNewFile()) {
                FileOutputStream fos = new FileOutputStream(target);
                int sizeOfData = size;
                int offset = currentPos;
                // Copies in 51200-byte chunks: size 120000 gives two full chunks (102400 bytes)
                // and a final chunk of 17600.
                while(sizeOfData > ArchiveManager.BUFFER_SIZE) {
                    byte[] buffer = new byte[ArchiveManager.BUFFER_SIZE];
                    // Each chunk is read by skipping from the reset point to its absolute offset
                    // and then resetting, as the other helpers do.
                    assets.skip(offset);
                    assets.read(buffer, 0, ArchiveManager.BUFFER_SIZE);
                    assets.reset();
                    fos.write(buffer);
                    offset += ArchiveManager.BUFFER_SIZE;
                    sizeOfData -= ArchiveManager.BUFFER_SIZE;
                }
                {
                    byte[] buffer = new byte[sizeOfData];
                    assets.skip(offset);
                    assets.read(buffer, 0, sizeOfData);
                    assets.reset();
                    fos.write(buffer);
                }
                fos.close();
                // A .gz file is replaced by its extracted content, named without ".gz".
                if(absFilename.endsWith(".gz")) {
                    extractGzip(target);
                    target.delete();
                }
            }
        } catch(IOException ex) {
            throw new ArchiveReadException("Error 180 - writeFileData Exception");
        }
    }

    public static byte[] readBytes(InputStream assets, int currentPos, int nameLength) throws SydalioException2 {
        // The extra byte stays zero and acts as the terminator for callers that scan for a zero.
        byte[] result = new byte[nameLength+1];
        Arrays.fill(result, (byte) 0);
        try {
            assets.skip(currentPos);
            assets.read(result, 0, nameLength);
            assets.reset();
        } catch (IOException ex) {
            throw new ArchiveReadException("Error 180 - dataForFile Exception");
        }
        return result;  // string is null terminated char array
    }

    /**
     * Parses the JSON object that starts at offset into a ProjectSettings2; an IO failure outside
     * a single value becomes error 110, so it either returns settings or throws.
     */
    public static ProjectSettings2 readSettings(InputStream assets, int offset) throws SydalioException2 {
        ProjectSettings2 settings = null;
        ResponseReader projectReader;
        try {
            assets.skip(offset);
            // The reader reads from the same stream, so the reset below is needed before the other
            // helpers seek again.
            projectReader = new ResponseReader(new InputStreamReader(assets));

            String baseLanguage = null;
            String projectId = null;
            String branchId = null;
            String branchName = null;
            String apiSecret = null;
            boolean collectMissing = false;
            boolean draftMode = false;
            // Stays -1 when "__v" is absent or unreadable.
            int version = -1;

            projectReader.expect(JsonToken.BEGIN_OBJECT);
            while(projectReader.hasNext()) {
                String name = projectReader.nextName();
                // A value that fails to read is logged and its field keeps its default, so parsing
                // goes on with the next key.
                if(name.equals("__v")) {
                    try {
                        version = projectReader.nextInt();
                    } catch (IOException ex) {
                        SydalioLogger.logError("Error 113 - Missing Version Info.", ex);
                    }
                }
                else if(name.equals("baseLanguage") || name.equals("masterLanguage")) {
                    try {
                        baseLanguage = projectReader.nextString();
                    } catch (IOException ex) {
                        SydalioLogger.logError("Error 114 - Missing Base Language Info.", ex);
                    }
                }
                else if(name.equals("_id")) {
                    try {
                        projectId = projectReader.nextString();
                    } catch (IOException ex) {
                        SydalioLogger.logError("Error 115 - Missing App Id Info.", ex);
                    }
                }
                else if(name.equals("branchId")) {
                    try {
                        branchId = projectReader.nextString();
                    } catch (IOException ex) {
                        SydalioLogger.logDebug("Missing Branch Id Info.", ex);
                    }
                }
                else if(name.equals("branchName")) {
                    try {
                        branchName = projectReader.nextString();
                    } catch (IOException ex) {
                        SydalioLogger.logInfo("Missing Branch Name Info.", ex);
                    }
                }
                else if(name.equals("apiSecret")) {
                    try {
                        apiSecret = projectReader.nextString();
                    } catch (IOException ex) {
                        SydalioLogger.logError("Error 117 - Missing API Secret Info.", ex);
                    }
                } else if(name.equals("collectMissingEnabled")) {
                    try {
                        collectMissing = projectReader.nextBoolean();
                    } catch (IOException ex) {
                        SydalioLogger.logError("Error 118 - Missing Collect Missing Enabled Info.", ex);
                    }
                } else if(name.equals("draftModeEnabled")) {
                    try {
                        draftMode = projectReader.nextBoolean();
                    } catch (IOException ex) {
                        SydalioLogger.logError("Error 119 - Missing Draft Mode Enabled Info.", ex);
                    }
                }
                else {
                    // Unknown keys are skipped, so extra fields in the file do not stop parsing.
                    projectReader.skipValue();
                }
            }
            settings = new ProjectSettings2(baseLanguage, version, projectId, branchId, branchName, apiSecret, collectMissing, draftMode);
        } catch(IOException ex) {
            throw new ArchiveReadException(String.format("Error 110 - Error reading Settings File. %s", ex.getLocalizedMessage()));
        }
        // A failed reset is only printed, which leaves the stream away from its start for the next
        // seek.
        try { assets.reset(); } catch (IOException e) { e.printStackTrace(); }
        return settings;
    }

    public static void extractGzip(File target) throws SydalioException2 {
        FileInputStream fis = null;
        GZIPInputStream gIn = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(target);
            gIn = new GZIPInputStream(fis);
            String extractedFile = target.getAbsolutePath();
            // The output path drops the last extension: ".../de.json.gz" becomes ".../de.json".
            extractedFile = extractedFile.substring(0, extractedFile.lastIndexOf("."));
            byte[] buffer = new byte[BUFFER_SIZE];
            fos = new FileOutputStream(extractedFile);
            int offset=0;
            // read returns the number of bytes read, or -1 at the end, and only that many bytes
            // are written.
            while ((offset = gIn.read(buffer, 0, BUFFER_SIZE)) != -1) {
                fos.write(buffer, 0, offset);
            }
            fos.close();
            gIn.close();
        } catch(IOException ex) {
            // Every IOException, whether from opening, reading or writing, is reported with this
            // message.
            throw new MessageException("Error 180 - extractFile Exception. The device has not enough space left.");
        } finally {
            // These run again after the normal closes; closeQuietly ignores any error from the
            // repeated calls.
            closeQuietly(fos);
            closeQuietly(gIn);
            closeQuietly(fis);
        }
    }

    /**
     * Null streams are ignored, so callers can pass streams that were never opened.
     */
    private static void closeQuietly(Closeable c) {
        if(c == null) return;
        try { c.close(); } catch (IOException ignored) { }
    }

    public static int readOctalSize(InputStream assets, int currentPos) throws SydalioException2 {
        // The 12-byte size field starts 124 bytes into the header.
        byte[] input = readBytes(assets, currentPos + ArchiveManager.SIZE_OFFSET, ArchiveManager.SIZE_LENGTH);
        Charset charset = Charset.forName("UTF-8");

        int min=0;
        for(; min < input.length; min++) if(input[min] == 0) break;
        String filesize = new String(input, 0, min, charset);

        // Parses octal after trimming the padding: "00000001750" gives 1000. A field with no
        // digits makes parseInt throw NumberFormatException, which nothing here catches.
        int result = Integer.parseInt(filesize.trim(), 8);
        return result;
    }

    public static byte typeForFile(InputStream assets, int fileEntryStart) throws ArchiveReadException {
        byte result = 0;
        try {
            // The type flag is the byte 156 bytes into the header that starts at fileEntryStart.
            assets.skip(fileEntryStart + ArchiveManager.TYPE_OFFSET);
            // read() returns -1 at the end of the stream, and the cast turns it into byte -1.
            result = (byte) assets.read();
            assets.reset();
        } catch (IOException ex) {
            throw new ArchiveReadException("Error 180 - typeForFile Exception");
        }
        return result;
    }
    // endregion

}
