package com.caldadex.adclient;

import android.content.Context;
import android.util.Log;

import com.caldadex.adclient.model.AdItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

/**
 * Handles actual image downloading
 *
 */
public class AdImageDownloader {

    /**
     * Downloads a url to local file.
     */
    private static void downloadToFile(String url, File path) {
        InputStream is = null;
        OutputStream outStream = null;
        try {
            URL u = null;

            u = new URL(url);

            is = new BufferedInputStream(u.openStream());

            outStream = new FileOutputStream(path);
            byte buffer[] = new byte[1024];
            int len1 = 0;

            while ((len1 = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len1);
            }
            outStream.flush();
            outStream.close();

            is.close();
        } catch(Exception e) {
            Log.e("KM", "Error while downloading to file", e);
            try {
                if (outStream != null) outStream.close();
                if (is != null) is.close();
            } catch(Exception ignored) {
            }
            // a part-written file would later pass for a cached image
            path.delete();
        }
    }

    public static boolean cacheAdImages(List ads, Context context) {
        boolean result = false;
        try {
            String directory = null;
            String filepath = null ;


            for(int index = 0; index < ads.size(); index++) {
                File file = null;
                // any other value keeps the directory of the previous ad
                if(((AdItem) ads.get(index)).getInterval() == 0) {
                    directory = AdConfig.endAdsDirectory;
                } else if(((AdItem) ads.get(index)).getInterval() == 1) {
                    directory = AdConfig.adsDirectory;
                }

                file = new File(directory);

                if(file == null || !file.exists()) {
                    file.mkdirs();

                    File nomedia = new File(file, ".nomedia");
                    nomedia.createNewFile();
                }

                filepath = new File(((AdItem) ads.get(index)).getUrl()).getName();

                File f = new File(directory, filepath);

                if(f == null || !f.exists()) {
                    Log.v("KM", "Path =" + directory + ", File=" + filepath);
                    downloadToFile(((AdItem) ads.get(index)).getUrl(), f);
                }
            }
            result = true;
        } catch(Exception exception) {
            Log.e("KM", "Error while storing endads images", exception);
        }
        return result;
    }

}
