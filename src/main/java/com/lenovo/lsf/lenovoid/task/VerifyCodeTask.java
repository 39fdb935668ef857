/*
 * Fetches a captcha image in the background under a freshly made 20-character tag. It passes both
 * the image and the tag to an optional listener, which needs the tag to pair its answer with the
 * image.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;

import java.util.UUID;

public class VerifyCodeTask extends AsyncTask<Void, Void, Drawable> {
    private Context context;
    private ImageVerifyCodeListener listener;
    private String localVerifyCode = "";

    public VerifyCodeTask(Context context, ImageVerifyCodeListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Drawable doInBackground(Void... params) {
        // A UUID string has 32 hex digits once its four dashes are removed, so taking the first 20
        // never runs out of characters.
        String tagID = UUID.randomUUID().toString().replaceAll("-", "")
                .substring(0, 20);
        localVerifyCode = tagID;
        return LenovoIdServerApi.captGetImage(context, tagID);
    }

    @Override
    public void onPostExecute(Drawable result) {
        if (listener != null) {
            listener.result(result, localVerifyCode);
        }
    }
}
