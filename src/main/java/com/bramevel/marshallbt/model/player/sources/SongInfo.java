package com.bramevel.marshallbt.model.player.sources;

/**
 * The track that the device plays, as the player shows it: song name, artist and album.
 */
public class SongInfo {
    private final String name;
    private final String artist;
    private final String album;

    public SongInfo(String name, String artist, String album) {
        this.name = name;
        this.artist = artist;
        this.album = album;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }
}
