package com.brisania.fish.util;

import java.io.File;

public class FileUtils2
{
  /**
   * Returns the total size in KB, truncated. Subfolder sizes are summed in bytes and the division
   * happens once, on the total.
   */
  public static long folderSize(File paramFile)
  {
    long l = 0L;
    // A null or missing folder gives 0.
    if ((paramFile != null) && (paramFile.exists()))
    {
      File[] arrayOfFile = paramFile.listFiles();
      int i = arrayOfFile.length;
      for (int j = 0; j < i; j++)
      {
        File localFile = arrayOfFile[j];
        if (localFile.isDirectory())
          l += folderBytes(localFile);
        else
          l += localFile.length();
      }
    }
    return l / 1024L;
  }

  private static long folderBytes(File paramFile)
  {
    long l = 0L;
    File[] arrayOfFile = paramFile.listFiles();
    for (int j = 0; j < arrayOfFile.length; j++)
      l += arrayOfFile[j].isDirectory() ? folderBytes(arrayOfFile[j]) : arrayOfFile[j].length();
    return l;
  }

  /**
   * Deletes the contents recursively. The flag only controls whether an already empty top-level
   * directory is removed.
   */
  public static void deleteFile(File paramFile, boolean paramBoolean)
  {
    if ((paramFile != null) && (paramFile.exists()))
      if (paramFile.isDirectory())
      {
        File[] arrayOfFile = paramFile.listFiles();
        // Subdirectories are always passed true, so they get removed only when already empty. A
        // non-empty directory keeps its own entry after its children are cleared.
        if (arrayOfFile.length == 0)
        {
          if (paramBoolean)
            paramFile.delete();
          return;
        }
        int i = arrayOfFile.length;
        for (int j = 0; j < i; j++)
          deleteFile(arrayOfFile[j], true);
      }
      else
      {
        paramFile.delete();
      }
  }
}
