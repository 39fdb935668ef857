/*
 * Copies the content behind a Uri into a local file, and grants URI access to the activities that
 * can handle an intent.
 */
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileProviderUtils
{
  /**
   * Streams the Uri's content in 4096-byte chunks into dirPath/crop.jpg, overwriting any earlier
   * file there. Any failure, including a null stream from the resolver, is printed and returns
   * null, so callers must check the result.
   */
  public static File copyFile(Context context, Uri uri, String dirPath)
  {
    File file = new File(dirPath, "crop.jpg");
    try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
         OutputStream outputStream = new FileOutputStream(file))
    {
      byte[] buffer = new byte[4096];
      while (true)
      {
        int read = inputStream.read(buffer);
        if (read == -1)
          break;
        outputStream.write(buffer, 0, read);
      }
      outputStream.flush();
      inputStream.close();
      outputStream.close();
      return file;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  public static void grantUriPermission(Context context, Intent intent, Uri uri)
  {
    // 65536 is PackageManager.MATCH_DEFAULT_ONLY. Flag 3 combines read (1) and write (2) URI
    // permission, which is granted to every matching package.
    for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 65536))
      context.grantUriPermission(info.activityInfo.packageName, uri, 3);
  }
}
