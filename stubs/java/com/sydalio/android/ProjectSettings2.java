// Translation SDK part missing from the tree: the project settings read from app.sydalio, written from ArchiveManager.
package com.sydalio.android;

public class ProjectSettings2 {
    public final String baseLanguage;
    public final int version;
    public final String appId;
    public final String branchId;
    public final String branchName;
    public final String apiSecret;
    public final boolean collectMissingEnabled;
    public final boolean draftModeEnabled;

    public ProjectSettings2(String baseLanguage, int version, String appId, String branchId, String branchName,
                            String apiSecret, boolean collectMissingEnabled, boolean draftModeEnabled) {
        this.baseLanguage = baseLanguage;
        this.version = version;
        this.appId = appId;
        this.branchId = branchId;
        this.branchName = branchName;
        this.apiSecret = apiSecret;
        this.collectMissingEnabled = collectMissingEnabled;
        this.draftModeEnabled = draftModeEnabled;
    }
}
