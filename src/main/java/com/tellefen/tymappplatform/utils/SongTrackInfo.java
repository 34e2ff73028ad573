/*
 * Serializable holder for one track's title, artist, album, track number, track count, genre and
 * play time, all as strings. The constructor and initData both set every field to the empty
 * string, so getters return "" instead of null until a setter stores something else. One object
 * can serve track after track by calling initData before the setters. Fields are package-private,
 * so other classes in this package can read and write them without the accessors.
 */
package com.tellefen.tymappplatform.utils;

import java.io.Serializable;

public class SongTrackInfo implements Serializable {
    String attributeTitle;//曲目标题
    String attributeArtist;//歌手
    String attributeAlbum;//专辑名称
    String attributeNumber;//专辑曲目数排序
    String attributeTotalNumber;//专辑总曲目数
    String attributeGener;//类型
    String attributePlayTime;//播放时间

    public String getAttributeAlbum() {
        return attributeAlbum;
    }

    public String getAttributeArtist() {
        return attributeArtist;
    }

    public String getAttributeGener() {
        return attributeGener;
    }

    public String getAttributeNumber() {
        return attributeNumber;
    }

    public String getAttributePlayTime() {
        return attributePlayTime;
    }

    public String getAttributeTitle() {
        return attributeTitle;
    }

    public String getAttributeTotalNumber() {
        return attributeTotalNumber;
    }

    /**
     * Starts in the same all-empty state that initData restores.
     */
    public SongTrackInfo() {
        attributeTitle = "";
        attributeArtist = "";
        attributeAlbum = "";
        attributeNumber = "";
        attributeTotalNumber = "";
        attributeGener = "";
        attributePlayTime="";
    }

    //清空歌曲信息
    public void initData(){
        // Every field, including play time, is reset so no value from the previous track remains.
        attributeTitle = "";
        attributeArtist = "";
        attributeAlbum = "";
        attributeNumber = "";
        attributeTotalNumber = "";
        attributeGener = "";
        attributePlayTime="";
    }

    public void setAttributeAlbum(String attributeAlbum) {
        this.attributeAlbum = attributeAlbum;
    }

    public void setAttributeArtist(String attributeArtist) {
        this.attributeArtist = attributeArtist;
    }

    public void setAttributeGener(String attributeGener) {
        this.attributeGener = attributeGener;
    }

    public void setAttributeNumber(String attributeNumber) {
        this.attributeNumber = attributeNumber;
    }

    public void setAttributePlayTime(String attributePlayTime) {
        this.attributePlayTime = attributePlayTime;
    }

    public void setAttributeTitle(String attributeTitle) {
        this.attributeTitle = attributeTitle;
    }

    public void setAttributeTotalNumber(String attributeTotalNumber) {
        this.attributeTotalNumber = attributeTotalNumber;
    }
}
