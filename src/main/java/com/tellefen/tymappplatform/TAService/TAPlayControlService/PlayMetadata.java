/*
 * Plain mutable holder for a track's artist, album, title and track numbering.
 */
package com.tellefen.tymappplatform.TAService.TAPlayControlService;

public class PlayMetadata {
	public String artist;
	public String album;
	public String title;
	public int totalTracks;
	public int trackNumber;

}
