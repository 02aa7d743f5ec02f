/*
 * A mutable bag the caller fills before opening the preset popup. Strings start empty and tracks
 * starts as an empty ArrayList, so fields left unset read as empty rather than null.
 */
package com.galsaza.model;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen hands to the preset popup: the list to store under one of the speaker's preset keys
 * (its title, queue name, source, tracks or the URL the speaker loads them from, cover) and where
 * to show the popup.
 */
public class PresetInfo {
    /**
     * Activity that hosts the popup.
     */
    public FragmentActivity activity;
    /** The view the popup is shown over. */
    public View anchorView;
    public String title = "";
    /** Name the queue is stored under; callers add PlaybackContext.getTimestampTag() to make it unique. */
    public String queueName = "";
    public String sourceName = "";
    public String artist = "";
    public String albumName = "";
    public String description = "";
    public String url = "";
    public String coverUrl = "";
    public String presetKey = "";
    public long id;
    /** Track to start from. */
    public int index;
    public int offset;
    public int page;
    public int total;
    public boolean isRadio;
    public boolean isLocal;
    public boolean isSearch;
    public boolean editable;
    /**
     * Starts empty; callers add the AlbumInfo entries of the list to store.
     */
    public List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
}
