package com.dordalor.cloud.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dordalor.cloud.CloudApplication;

public class Utils {
    public static boolean isNetworkOn() {
        ConnectivityManager cm = (ConnectivityManager) CloudApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Joins a folder path and a name into a repo path starting with "/". */
    public static String pathJoin(String dir, String name) {
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }

    /** The folder of a repo path: "/a/b" gives "/a", "/a" gives "/". */
    public static String getParentPath(String path) {
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? "/" : path.substring(0, slash);
    }
}
