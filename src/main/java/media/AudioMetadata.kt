package media

/**
 * What the device reports about the track it plays: title, album, artist, a picture address when
 * there is one, and the play time in milliseconds. Nothing known yet is the empty default.
 */
data class AudioMetadata(
    val title: String? = null,
    val album: String? = null,
    val artist: String? = null,
    val artworkUrl: String? = null,
    val playTime: Int = 0,
)
