/*
 * Shows the current account and an error message, both read from the launching intent's
 * "current_account" and "errorCode" extras. Views are looked up by resource name through
 * ResourceProxy, so the layout must be set before findViews, and initData runs last because it
 * writes into those views.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lenovo.lsf.lenovoid.utility.ResourceProxy;

public class AccountAbnormalActivity extends NewBaseActivity{
    private Context mContext;
    private ImageView img_back;
    private TextView tv_current_account;
    private TextView tv_error_info;
    private String username;
    private String errorCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every ResourceProxy lookup below uses mContext, so it is assigned first.
        mContext = this;
        super.onCreate(savedInstanceState);
        setContentView(ResourceProxy.getResource(mContext, "layout", "motoid_lsf_activity_account_abnormal"));
        username = getIntent().getStringExtra("current_account");
        errorCode = getIntent().getStringExtra("errorCode");
        findViews();
        initViewsListener();
        initData();

    }

    private void findViews() {
        img_back = findViewById(ResourceProxy.getResource(mContext,"id","img_back"));
        tv_current_account = findViewById(ResourceProxy.getResource(mContext,"id","tv_current_account"));
        tv_error_info = findViewById(ResourceProxy.getResource(mContext,"id","tv_error_info"));
    }

    private void initViewsListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastDoubleClick flags are ignored, so quick repeated taps do not
                // call goBack again.
                if(isFastDoubleClick()){
                    return;
                }
                goBack();
            }
        });
    }

    private void initData() {
        if(!TextUtils.isEmpty(username)){
            tv_current_account.setText(username);
        }
        // With no errorCode, the error view keeps whatever the layout gives it.
        if(!TextUtils.isEmpty(errorCode)){
            StringBuffer sb = new StringBuffer();
            // The match ignores case. "USS-0151" selects the too-many-attempts text and any other
            // code selects the generic authentication text. The error-code label and the code
            // itself follow on a second line, e.g. "<message>\n<label> USS-0151".
            if("USS-0151".equalsIgnoreCase(errorCode)){
                sb.append(getString(ResourceProxy.getResource(mContext,"string","motoid_lsf_error_too_many_attempts")));
            }else{
                sb.append(getString(ResourceProxy.getResource(mContext,"string","motoid_lsf_authentication_error")));
            }
            sb.append("\n")
                    .append(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_code")))
                    .append(" ")
                    .append(errorCode);
            tv_error_info.setText(sb);
        }
    }

}
