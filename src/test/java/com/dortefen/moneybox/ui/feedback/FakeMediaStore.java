/*
 * Serves the paths in the static images list as a MediaStore image table for Robolectric tests.
 * Every query returns all the paths, each paired with an id equal to its list position plus one,
 * newest first when the sort order ends in DESC. Insert, delete and update change nothing.
 */
package com.dortefen.moneybox.ui.feedback;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's MediaStore in a test: the image files the test wrote, newest (highest id) first
 * when asked so.
 */
public class FakeMediaStore extends ContentProvider {

    /**
     * Static, so it is shared by every instance and every test: a path's id is its index plus one,
     * which is why tests clear the list before registering the provider and add paths oldest
     * first.
     */
    public static final List<String> images = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        // Only the suffix is checked, so the sort column named does not matter; the uri,
        // projection and selection are ignored and every row is returned.
        boolean descending = sortOrder != null && sortOrder.endsWith("DESC");
        for (int i = 0; i < images.size(); i++) {
            // With three paths, descending, i = 0, 1, 2 gives ids 3, 2, 1, each row pairing the id
            // with images[id - 1].
            int id = descending ? images.size() - i : i + 1;
            cursor.addRow(new Object[]{id, images.get(id - 1)});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
