/*
 * Measures and empties directory trees. folderSize sums file lengths through folderBytes, which
 * recurses into subdirectories, and deleteFile walks the tree the same way, removing files.
 */
package com.brisania.fish.util;

import java.io.File;

public class FileUtils2
{
  /**
   * Returns the total size in KB, truncated. Subfolder sizes are summed in bytes and the division
   * happens once, on the total.
   */
  public static long folderSize(File folder)
  {
    long l = 0L;
    if ((folder != null) && (folder.exists()))
    {
      File[] files = folder.listFiles();
      int i = files.length;
      for (int j = 0; j < i; j++)
      {
        File file = files[j];
        if (file.isDirectory())
          l += folderBytes(file);
        else
          l += file.length();
      }
    }
    // Example: 1,500 bytes in one file and 1,000 in a subfolder total 2,500, giving 2 KB.
    return l / 1024L;
  }

  private static long folderBytes(File folder)
  {
    long l = 0L;
    File[] files = folder.listFiles();
    for (int j = 0; j < files.length; j++)
      l += files[j].isDirectory() ? folderBytes(files[j]) : files[j].length();
    return l;
  }

  public static void deleteFile(File file, boolean deleteIfEmpty)
  {
    if ((file != null) && (file.exists()))
      if (file.isDirectory())
      {
        File[] files = file.listFiles();
        // An empty directory is removed only when deleteIfEmpty is true, so a caller can pass
        // false to keep the root; recursion always passes true.
        if (files.length == 0)
        {
          if (deleteIfEmpty)
            file.delete();
          return;
        }
        // Children are deleted recursively, but this call does not remove the directory itself
        // afterwards.
        int i = files.length;
        for (int j = 0; j < i; j++)
          deleteFile(files[j], true);
      }
      else
      {
        file.delete();
      }
  }
}
