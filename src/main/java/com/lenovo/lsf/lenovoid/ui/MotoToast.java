/*
 * Shows a toast with a custom inflated layout in place of the platform's default view. makeText
 * mirrors Toast.makeText and only stores context, text and duration. show() then inflates the
 * layout, fills its text view and displays a new Toast each call.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.ResourceIds;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;

public class MotoToast {
    private final Context mContext;
    private final CharSequence mText;
    private final int mDuration;
    
    public MotoToast(Context context, CharSequence text, int duration) {
    	mContext = context;
    	mDuration = duration;
    	mText = text;
	}
    
    public MotoToast(Context context, int resId, int duration) {
    	mContext = context;
    	mDuration = duration;
    	// The string resource is resolved at construction, so the text is fixed before show() is
    	// called.
    	mText = context.getString(resId);
	}
    
	public static MotoToast makeText(Context context, CharSequence text, int duration) {
		return new MotoToast(context, text, duration);
	}
	
	public static MotoToast makeText(Context context, int resId, int duration) {
		return new MotoToast(context, resId, duration);
	}
	
	public void show() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(ResourceProxy.getResource(mContext, "layout",
        		"motoid_lsf_toast_layout"), null);
        TextView text = (TextView) view.findViewById(ResourceIds.id.tv_toast);
        text.setText(mText);
        
        Toast toast = new Toast(mContext);
        toast.setDuration(mDuration);
        // Places the toast horizontally centered, offset 200 pixels up from the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.setView(view);
        toast.getView().setElevation(5);
        toast.show();
    }
}
