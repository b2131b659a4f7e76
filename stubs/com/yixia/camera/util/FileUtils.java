/* Stand-in for the Yixia VCamera SDK's FileUtils (not served by any registry): reads a whole file
 * as UTF-8 text. */
package com.yixia.camera.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
