package com.valdaren.module_ui.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small text file helpers for the stored data version.
 */
public class CommonUtil {

    /**
     * The text of file, trimmed; null when the file does not exist or cannot be read.
     */
    public static String getFileContent(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int len = in.read(bytes, read, bytes.length - read);
                if (len == -1) {
                    break;
                }
                read += len;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes content to filePath + fileName, replacing what was there; filePath is created when
     * missing.
     */
    public static void writeTxtToFile(String content, String filePath, String fileName) {
        File dir = new File(filePath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, fileName), false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
