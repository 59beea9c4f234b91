package org.cocos2dx.cpp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Share {
    final static String URL_HTTP = "http://play.google.com/store/apps/details?id=";

    /**
     * Called from native code. An empty name shares text only. Otherwise name is a path to a PNG
     * image, which is re-encoded, rewritten in place and attached; if the rewrite fails, text only
     * is shared.
     */
    public static void showShareJNI(String name) {
       String msg = "I got an amazing score on 2048 Wood Puzzle. ";
       msg = msg + URL_HTTP + AppActivity.getContext().getPackageName();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Launching goes through AppActivity.context, so NEW_TASK lets the chooser start outside
        // an activity task.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri photoUri = null;

        sharingIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sharingIntent.setType("text/plain");
        if(!name.isEmpty()) {
            Bitmap imageBitmap = BitmapFactory.decodeFile(name);

            // Convert to byte array
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect here.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            File f = new File(name);
            try {
                f.createNewFile();
                try (FileOutputStream fo = new FileOutputStream(f)) {
                    fo.write(byteArray);
                }
                photoUri = Uri.fromFile(f);

                sharingIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                sharingIntent.setType("image/png");
            } catch (IOException e) {
            }
        }
        Intent sendIntent = Intent.createChooser(sharingIntent, "Share via");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppActivity.context.startActivity(sendIntent);
    }

}
