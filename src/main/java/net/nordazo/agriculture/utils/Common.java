/*
 * Holds app-wide mutable values: the API and image base URLs, the session token read by every
 * request, and the page size for paged lists, plus a helper that encodes a file as Base64.
 */
package net.nordazo.agriculture.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

public class Common {
    public static String BASE_API_URL = "https://www.server.example/api.php/";
    public static String BASE_IMAGE_URL = "https://www.server.example/";

    public static String token = "";

    public static int pageSize = 10;

    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized from the file length and filled by one read. Base64.DEFAULT output
        // contains line breaks.
        byte[] buffer = new byte[(int) file.length()];
        int read = inputFile.read(buffer);
        inputFile.close();
        Logger.e(String.valueOf(read));
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
}
