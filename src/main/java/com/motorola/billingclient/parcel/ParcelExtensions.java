package com.motorola.billingclient.parcel;

import com.google.gson.Gson;

import android.os.Parcel;
import android.util.Log;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class ParcelExtensions {
    private static final String ERROR_MARK = "com.motorola.billingclient.parcel.ParcelExtensions.ERROR_MARK";
    public static final ParcelExtensions INSTANCE = new ParcelExtensions();
    private static final String NULL_MARK = "com.motorola.billingclient.parcel.ParcelExtensions.NULL_MARK";
    private static final String TAG = "ParcelExtensions";
    private static final Gson gson = new Gson();

    private ParcelExtensions() {
    }

    public final Object readJson(Parcel $this$readJson) {
        String className;
        String json;
        Object obj;
        Intrinsics.checkNotNullParameter($this$readJson, "<this>");
        String readString = $this$readJson.readString();
        if (readString != null) {
            className = readString;
        } else {
            className = ERROR_MARK;
        }
        String readJsonString = $this$readJson.readString();
        if (readJsonString != null) {
            json = readJsonString;
        } else {
            json = ERROR_MARK;
        }
        String jsonText = json;
        if (Intrinsics.areEqual((Object) jsonText, (Object) NULL_MARK) || Intrinsics.areEqual((Object) className, (Object) NULL_MARK) || Intrinsics.areEqual((Object) jsonText, (Object) ERROR_MARK) || Intrinsics.areEqual((Object) className, (Object) ERROR_MARK)) {
            return null;
        }
        try {
            obj = gson.b(Class.forName(className), jsonText);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        Object it = obj;
        Throwable error = Result.a(it);
        if (error != null) {
            Log.d(TAG, "Failed to parse " + className + " from " + jsonText, error);
        }
        if (it instanceof Result.Failure) {
            return null;
        }
        return it;
    }

    public final void writeJson(Parcel $this$writeJson, Object value) {
        String className;
        String json;
        Object obj;
        Intrinsics.checkNotNullParameter($this$writeJson, "<this>");
        if (value != null) {
            className = value.getClass().getCanonicalName();
        } else {
            className = null;
        }
        if (className == null) {
            className = NULL_MARK;
        }
        try {
            obj = gson.g(value);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        Object it = obj;
        Throwable error = Result.a(it);
        if (error != null) {
            Log.d(TAG, "Error converting " + className + " to json: " + error, error);
        }
        if (it instanceof Result.Failure) {
            it = null;
        }
        String jsonText = (String) it;
        if (jsonText != null) {
            json = jsonText;
        } else {
            json = NULL_MARK;
        }
        $this$writeJson.writeString(className);
        $this$writeJson.writeString(json);
    }
}
