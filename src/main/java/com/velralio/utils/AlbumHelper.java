package com.velralio.utils;

import android.content.Context;

/**
 * Shared access to the phone's picture album. init binds it to the application context.
 */
public class AlbumHelper {

    private static AlbumHelper instance;

    private Context context;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }
}
