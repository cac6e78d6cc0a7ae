/*
 * Downloads ad images into a local directory cache. cacheAdImages walks a list of AdItem, picks a
 * target directory from each ad's type through AdConfig, and creates that directory with a
 * media-ignore marker the first time it is missing. It then calls downloadToFile only for images
 * whose file name is not already in that directory. downloadToFile streams the URL to disk and
 * deletes the target file on any error, so the existence check in cacheAdImages only ever sees
 * complete downloads.
 */
package com.caldadex.adclient;

import android.content.Context;
import android.provider.MediaStore;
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
        // Both streams are declared outside the try so the catch block can close whichever of them
        // was opened before the failure.
        InputStream is = null;
        OutputStream outStream = null;
        try {
            URL u = new URL(url);

            is = new BufferedInputStream(u.openStream());

            outStream = new FileOutputStream(path);
            byte buffer[] = new byte[1024];
            int bytesRead = 0;

            // read returns -1 only at end of stream, and only bytesRead bytes are written because
            // the last chunk is usually shorter than 1024.
            while ((bytesRead = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, bytesRead);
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

    /**
     * Returns true once the loop completes. A failed download is logged and swallowed inside
     * downloadToFile, so it does not make this false; only an exception thrown here does. For
     * example, if the first ad has neither type 0 nor 1, directory is still null and new
     * File(null) throws.
     */
    public static boolean cacheAdImages(List ads, Context context) {
        boolean result = false;
        try {
            String directory = null;
            String fileName = null ;


            for(int index = 0; index < ads.size(); index++) {
                // any other value keeps the directory of the previous ad
                if(((AdItem) ads.get(index)).getAdType() == 0) {
                    directory = AdConfig.endAdsDirectory;
                } else if(((AdItem) ads.get(index)).getAdType() == 1) {
                    directory = AdConfig.adsDirectory;
                }

                File file = new File(directory);

                if(!file.exists()) {
                    file.mkdirs();

                    // The marker is created only when the directory itself was just created, so it
                    // tells the media scanner to skip these images.
                    File nomedia = new File(file, MediaStore.MEDIA_IGNORE_FILENAME);
                    nomedia.createNewFile();
                }

                // Only the last path segment of the URL is used, so ".../a/icon.png" is cached as
                // "icon.png". Two ads whose URLs end in the same name share one cached file, and
                // the second is never downloaded.
                fileName = new File(((AdItem) ads.get(index)).getImageUrl()).getName();

                File f = new File(directory, fileName);

                // An existing file counts as cached, so each image is fetched at most once per
                // directory.
                if(!f.exists()) {
                    Log.v("KM", "Path =" + directory + ", File=" + fileName);
                    downloadToFile(((AdItem) ads.get(index)).getImageUrl(), f);
                }
            }
            result = true;
        } catch(Exception exception) {
            Log.e("KM", "Error while storing endads images", exception);
        }
        return result;
    }

}
