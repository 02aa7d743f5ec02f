package com.galsaza.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * music folder db operations
 */
public final class MusicFolderDao {
    /**
     * Uses the same shared application database as the other store classes.
     */
    SQLiteDatabase db = WAApplication.instance.database;

    /**
     * replace the oldFolder by newFolder
     * 
     * @param oldFolder
     * @param newFolder
     */
    public final void replaceFolder(String oldFolder, String newFolder) {
        // Delete then insert gives the renamed folder a new, higher id, so it moves to the top of
        // the id-descending listings.
        db.execSQL("delete from tb_music_folder where folder_name=?", new Object[] { oldFolder });
        db.execSQL("insert into tb_music_folder(folder_name)values(?)", new Object[] { newFolder });
    }

    /**
     * get all the folder's names
     * 
     * @return List<String>
     */
    public final List<String> getFolderNames() {
        ArrayList<String> arraylist = new ArrayList<String>();
        // These two built-in entries are kept in the table but always hidden from the folder lists
        // shown here.
        Cursor cursor = db.rawQuery("select folder_name from tb_music_folder "
                + "where folder_name!=? and folder_name!=? order by id desc ", new String[] {
                "@Favorite5_@_2_@_0Default", "@TuneInStation5_@_2_@_0Default" });
        // Newest folders come first because ids grow with each insert.
        while (cursor.moveToNext())
            arraylist.add(cursor.getString(cursor.getColumnIndex("folder_name")));
        cursor.close();
        return arraylist;
    }

    /**
     * insert a new folder's name
     * 
     * @param folderName
     */
    public final void addFolder(String folderName) {
        // No duplicate check is made here; call hasFolder first if folder names must stay unique.
        db.execSQL("insert into tb_music_folder(folder_name)values(?)", new Object[] { folderName });
    }

    /**
     * get the two most recently added folders
     * 
     * @return List<String>
     */
    public final List<String> getRecentFolderNames() {
        ArrayList<String> arraylist = new ArrayList<String>();
        // Same two hidden folders are excluded before the limit, so they never take one of the two
        // slots.
        Cursor cursor = db.rawQuery("select folder_name " + " from tb_music_folder "
                + "where folder_name!=? " + "and folder_name!=? order by id desc" + " limit 2",
                new String[] { "@Favorite5_@_2_@_0Default", "@TuneInStation5_@_2_@_0Default" });
        while (cursor.moveToNext()) {
            arraylist.add(cursor.getString(cursor.getColumnIndex("folder_name")));
        }
        cursor.close();
        return arraylist;
    }

    /**
     * delete the folder which's folder name is folder
     * 
     * @param folder
     */
    public final void deleteFolder(String folder) {
        db.execSQL("delete from tb_music_folder where folder_name=?", new Object[] { folder });
    }

    /**
     * delete all the albuminfo which's folder name is the folder's name
     * 
     * @param folderName
     */
    public final void deleteAlbumsInFolder(String folderName) {
        // Only album rows are removed; the folder's own row in tb_music_folder stays until
        // deleteFolder is called.
        db.execSQL("delete from tb_album_info where folder_name=?", new Object[] { folderName });
    }

    /**
     * does the present folder's name exist?
     * 
     * @param folder
     * @return boolean
     */
    public final boolean hasFolder(String folder) {
        boolean v = false;
        Cursor cursor = db.rawQuery("select id from tb_music_folder where " + "folder_name=?",
                new String[] { folder });
        v = cursor.getCount() != 0;
        cursor.close();
        return v;
    }

}
