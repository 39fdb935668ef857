/*
 * Shows the signed-in user's account screen: avatar, personal info, password change, account
 * deletion and a hidden help link. Info and password rows first fetch a token with GetStTask and
 * then open the built URL in WebViewActivity. The avatar flow runs: pick or capture an image, copy
 * it under a FileProvider URI, crop it square with uCrop, decode it at 200x200, upload it with
 * PortraitSetTask, then fetch it again with PortraitTask. Each background task is kept in a field
 * that blocks a second start and is cleared in its callback, and onDestroy cancels all four. The
 * isRefreshPortrait flag stops onResume from reloading the avatar while a pick, crop or upload is
 * under way.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lenovo.lsf.lenovoid.ResourceIds;
import com.lenovo.lsf.lenovoid.net.PortraitResult;
import com.lenovo.lsf.lenovoid.task.GetStTask;
import com.lenovo.lsf.lenovoid.task.OnPortraitListener;
import com.lenovo.lsf.lenovoid.task.OnPortraitSetListener;
import com.lenovo.lsf.lenovoid.task.OnTaskStringListener;
import com.lenovo.lsf.lenovoid.task.PortraitScaleTask;
import com.lenovo.lsf.lenovoid.task.PortraitSetTask;
import com.lenovo.lsf.lenovoid.task.PortraitTask;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.SSOSingleUserAuth;
import com.lenovo.lsf.lenovoid.utility.AvatarUtils;
import com.lenovo.lsf.lenovoid.utility.ConfigManager;
import com.lenovo.lsf.lenovoid.utility.CropFileUtils;
import com.lenovo.lsf.lenovoid.utility.FileProviderUtils;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.PreferencesHelper;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;
import com.lenovo.lsf.lenovoid.utility.RoundedImageView;
import com.lenovo.lsf.lenovoid.utility.Utility;
import com.lenovo.lsf.metric.MetricItem;
import com.lenovo.lsf.metric.MetricUploadHelper;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.File;

public class AccountInfoActivity extends NewBaseActivity implements View.OnClickListener {

    /**
     * Log tag taken from the simple class name, so it follows a rename of the class.
     */
    private static final String TAG = AccountInfoActivity.class.getSimpleName();
    /**
     * Holds this activity; it is set before super.onCreate and then passed to resource lookups,
     * tasks and toasts.
     */
    private Context mContext;
    private String appName;
    /**
     * Read from the launching intent's "rid" extra in onCreate; it is null when the extra is
     * absent.
     */
    private String rid;

    /**
     * Name of the signed-in account from getCurrentAccount; it is non-null once onCreate gets past
     * its early finish, and it keys the portrait fetch.
     */
    private String curAccountName;
    private ImageView img_back;
    private RoundedImageView img_avatar;
    private ImageView img_avatar_edit;
    private ConstraintLayout cl_personal;
    private ConstraintLayout cl_change_password;
    private ConstraintLayout cl_more_settings;
    private ConstraintLayout cl_delete_account;
    private TextView tv_more_help_path;
    /**
     * Help address shown by tv_more_help_path; initViews sets it as the text but leaves the view
     * invisible.
     */
    private static final String MORE_HELP_URL = "https://accounts.example/home-page/";

    private AvatarUtils avatarUtils;
    /**
     * Base name of the crop output; every crop writes the same CropImage.jpg in the cache dir and
     * replaces the last one.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "CropImage";


    private PortraitTask portraitTask;
    private PortraitSetTask portraitSetTask;
    private PortraitScaleTask scaleTask;
    private GetStTask stTask;
    /**
     * True when onResume may reload the avatar. It is set false just before a crop starts and back
     * to true when a crop is cancelled or fails, a decode fails, or a portrait fetch ends.
     */
    private boolean isRefreshPortrait;
    private PreferencesHelper mHelper;
    /**
     * Photo-picker launcher; it has to be registered in onCreate because registerForActivityResult
     * may not be called once the activity has started.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia;

    /**
     * Chooses the SSO or the normal auth store by Utility.isCalledByAPK; a null result means no
     * user is signed in, and onCreate then closes the screen.
     */
    private String getCurrentAccount() {
        if (Utility.isCalledByAPK(this)) {
            return SSOSingleUserAuth.getUserName(this);
        } else {
            return NormalSingleUserAuth.getUserName(this);
        }
    }

    /**
     * Views are found by resource name through ResourceProxy, not by R constants, so a name
     * missing from the layout gives a null view and a crash on the listener calls below.
     */
    private void initViews() {
        img_back = findViewById(ResourceProxy.getResource(mContext, "id", "img_back"));
        img_avatar = findViewById(ResourceProxy.getResource(mContext, "id", "img_avatar"));
        img_avatar_edit = findViewById(ResourceProxy.getResource(mContext, "id", "img_avatar_edit"));
        cl_personal = findViewById(ResourceProxy.getResource(mContext, "id", "cl_personal"));
        cl_change_password = findViewById(ResourceProxy.getResource(mContext, "id", "cl_change_password"));
        cl_more_settings = findViewById(ResourceProxy.getResource(mContext, "id", "cl_more_settings"));
        cl_delete_account = findViewById(ResourceProxy.getResource(mContext, "id", "cl_delete_account"));
        tv_more_help_path = findViewById(ResourceProxy.getResource(mContext, "id", "tv_more_help_path"));

        tv_more_help_path.setText(MORE_HELP_URL);
        // The text stays invisible until showMoreHelpPath animates it in.
        tv_more_help_path.setVisibility(View.INVISIBLE);

        // The more-settings row is hidden, so its click branch and the help animation can only be
        // reached if this line changes.
        cl_more_settings.setVisibility(View.GONE);

        img_back.setOnClickListener(this);
        img_avatar.setOnClickListener(this);
        cl_personal.setOnClickListener(this);
        cl_change_password.setOnClickListener(this);
        cl_more_settings.setOnClickListener(this);
        cl_delete_account.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        appName = getIntent().getStringExtra("package_name");
        rid = getIntent().getStringExtra("rid");
        curAccountName = getCurrentAccount();
        // With no account, finish happens before setContentView and initViews, so no view field is
        // set; Android then goes straight to onDestroy, which copes because every task field is
        // still null.
        if (curAccountName == null) {
            LogUtil.d(TAG, "curAccountName == null");
            finish();
            return;
        }
        setContentView(ResourceProxy.getResource(mContext, "layout", "motoid_lsf_activity_manage_account"));
        avatarUtils = new AvatarUtils();
        mHelper = new PreferencesHelper(mContext);
        initViews();
        // Lets the first onResume load the avatar.
        isRefreshPortrait = true;
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> onMediaPicked(uri));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while an upload or fetch is still running, or while a pick or crop flow
        // has cleared isRefreshPortrait.
        if (portraitSetTask == null && portraitTask == null && isRefreshPortrait) {
            getPortrait();
        }
    }

    @Override
    public void onDestroy() {
        // Each task is cancelled and its field nulled so a late callback cannot start follow-up
        // work on this activity.
        if (portraitTask != null) {
            portraitTask.cancel(true);
            portraitTask = null;
        }
        if (portraitSetTask != null) {
            portraitSetTask.cancel(true);
            portraitSetTask = null;
        }
        if (scaleTask != null) {
            scaleTask.cancel(true);
            scaleTask = null;
        }
        if (stTask != null) {
            stTask.cancel(true);
            stTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // A repeat tap that isFastDoubleClick reports is dropped, so one tap never opens two pages
        // or two dialogs.
        if (isFastDoubleClick()) {
            return;
        }

        // The IDs are looked up by name at runtime and are not compile-time constants, which is
        // why an if-chain is used here and not a switch.
        int id = view.getId();

        if (id == ResourceProxy.getResource(mContext, "id", "img_back")) {
            goBack();
        } else if (id == ResourceProxy.getResource(mContext, "id", "cl_personal")) {
            gotoItemPage("account-page/OUserInfo?params=");
        } else if (id == ResourceProxy.getResource(mContext, "id", "cl_change_password")) {
            gotoItemPage("account-page/changepswOver?params=");
        } else if (id == ResourceProxy.getResource(mContext, "id", "cl_more_settings")) {
            showMoreHelpPath(tv_more_help_path);
        } else if (id == ResourceProxy.getResource(mContext, "id", "cl_delete_account")) {
            // Deletion is handed to an external web form in WebViewActivity; the deletion metric
            // is sent right after the page opens.
            String privacyPortal = "https://privacyportal.onetrust.com/webform/YOUR_ORG_ID/YOUR_FORM_ID";
            gotoWebViewPage(privacyPortal);
            metricAccountDelete();
        } else if (id == ResourceProxy.getResource(mContext, "id", "img_avatar")) {
            // AvatarUtils shows the choice dialog; only the gallery choice is wired here, and it
            // asks the photo picker for still images only.
            avatarUtils.showSettingAvatarMethodDialog(mContext, new AvatarUtils.PhotoSelectListener() {

                @Override
                public void doPhotoSelect() {
                    pickMedia.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                }
            });
        }
    }

    /**
     * Callback of the photo picker; a null URI means the user closed the picker without choosing.
     */
    private void onMediaPicked(Uri uri) {
        if (uri != null) {
            // The picked image is copied into the app's external files dir, so the crop reads a
            // file this app owns and not the picker's temporary grant.
            File file = FileProviderUtils.copyFile(mContext, uri,
                    getExternalFilesDir(null).getAbsoluteFile() + File.separator);
            if (file.exists()) {
                // The authority string has to match the FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(mContext,
                        mContext.getPackageName() + ".lenovoid.fileprovider", file);
                // Cleared before the crop screen opens, so the onResume that follows on return
                // does not reload the old avatar over the new one.
                isRefreshPortrait = false;
                startCrop(contentUri);
            }
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * Timeline: fade in over 0–300 ms, fully shown until 5000 ms, then fade out over 5000–5300 ms;
     * the AnimationSet shares one interpolator across both fades.
     */
    private void showMoreHelpPath(TextView tv) {
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(300);

        AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
        animation2.setStartOffset(5000);
        animation2.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(animation2);

        tv.startAnimation(animationSet);
        // Visibility stays INVISIBLE, so once the animation ends the text is hidden again.
        tv.setVisibility(View.INVISIBLE);
    }

    /**
     * Uploads the deletion metric only when a valid token can be read for the current realm; with
     * an empty token nothing is sent.
     */
    private void metricAccountDelete() {
        final String st = NormalSingleUserAuthHelper.checkStValidAndReturn(mContext,
                ConfigManager.getInstance().getRealmId(), "");
        if (!TextUtils.isEmpty(st)) {
            final long curtime = System.currentTimeMillis();
            MetricItem metricItem1 = new MetricItem("uada");
            MetricUploadHelper.uploadData(mContext, st, curtime, metricItem1);
        }

    }

    /**
     * Gets a fresh token and opens key as a web page; while a fetch is in flight stTask is set and
     * further taps are ignored. The same guard is shared with gotoFAQ, so only one token fetch
     * runs at a time across both.
     */
    private void gotoItemPage(final String key) {
        if (stTask != null) {
            return;
        }
        stTask = new GetStTask(getApplicationContext(), ConfigManager.getInstance().getRealmId(), new OnTaskStringListener() {
            @Override
            public void start() {
            }

            @Override
            public void result(String xtToken) {
                // Cleared first so the next tap can start a new fetch, whether this one succeeded
                // or not.
                stTask = null;
                if (!TextUtils.isEmpty(xtToken)) {
                    String url = Utility.getInfoUrl(mContext, xtToken, key);
                    gotoWebViewPage(url);
                } else {
                    MotoToast.makeText(mContext,
                            ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        stTask.execute();
    }

    private void gotoWebViewPage(String url) {
        Intent intent = new Intent(AccountInfoActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Same token flow as gotoItemPage, but the built URL goes to any app that handles ACTION_VIEW;
     * if no app can take it, startActivity throws and the error is only printed.
     */
    private void gotoFAQ(final String key) {
        if (stTask != null) {
            return;
        }
        stTask = new GetStTask(getApplicationContext(), ConfigManager.getInstance().getRealmId(), new OnTaskStringListener() {
            @Override
            public void start() {
            }

            @Override
            public void result(String xtToken) {
                stTask = null;
                if (!TextUtils.isEmpty(xtToken)) {
                    String url = Utility.getInfoUrl(mContext, xtToken, key);
                    try {
                        Intent launchBrowser = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(launchBrowser);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MotoToast.makeText(mContext,
                            ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        stTask.execute();
    }

    /**
     * Fetches the avatar for curAccountName. It is started from onResume and again after every
     * upload attempt, and the portraitTask field keeps a second fetch from starting while one
     * runs.
     */
    private void getPortrait() {

        if (portraitTask != null) {
            return;
        }
        portraitTask = new PortraitTask(this, curAccountName, new OnPortraitListener() {
            @Override
            public void start() {

            }

            @Override
            public void result(Bitmap bitmap) {
                portraitTask = null;
                // A result that arrives after finish() is dropped so no view of a closing screen
                // is touched.
                if (isFinishing()) {
                    return;
                }
                if (bitmap != null) {
                    img_avatar.setImageBitmap(bitmap);
                    img_avatar_edit.setVisibility(View.VISIBLE);
                } else {
                    LogUtil.i(TAG, "No avatar information obtained");
                }
                // While an upload is still pending, its progress dialog stays up; it is closed
                // once this fetch ends and no upload remains.
                if (portraitSetTask == null) {
                    dismissProgressDialog();
                }
                isRefreshPortrait = true;
            }

            @Override
            public void error(String errCode) {
                portraitTask = null;
                isRefreshPortrait = true;
                dismissProgressDialog();
                // This error code is treated as an expired login: a toast asks the user to sign in
                // again and the screen closes. Any other code is only logged.
                if ("USS-0120".equals(errCode)) {
                    MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string",
                            "motoid_lsf_expired_identity_login_again"), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    LogUtil.e("getPortrait Error Code :" + errCode);
                }
            }
        });
        portraitTask.execute();
    }

    /**
     * The crop output always goes to the same file in the cache dir, and uCrop returns its result
     * to onActivityResult.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME + ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.start(AccountInfoActivity.this);
    }

    /**
     * Example: a 1200x900 image is cropped to a square by the 1:1 ratio and then scaled down so
     * neither side exceeds 200 px.
     */
    private UCrop basisConfig(@NonNull UCrop uCrop) {
        try {
            float ratioX = 1;
            float ratioY = 1;
            int maxSizeX = 200;
            int maxSizeY = 200;

            uCrop = uCrop.withAspectRatio(ratioX, ratioY);
            uCrop = uCrop.withMaxResultSize(maxSizeX, maxSizeY);

        } catch (NumberFormatException e) {
            Log.e(TAG, "Number please", e);
        }

        return uCrop;
    }

    /**
     * JPEG at quality 90 with the bottom controls hidden; free-style cropping is off, so the user
     * cannot drag the frame away from the 1:1 ratio set in basisConfig.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        options.setHideBottomControls(true);

        options.setFreeStyleCropEnabled(false);

        return uCrop.withOptions(options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 1:
                    // The camera's output URI is read from the static
                    // CropFileUtils.takePhotoSaveAdr, so it has to be set before the camera
                    // activity returns here.
                    Uri takePhotoSaveAdr = CropFileUtils.takePhotoSaveAdr;
                    isRefreshPortrait = false;
                    startCrop(takePhotoSaveAdr);
                    break;
                // photo picked from the gallery
                case 2:
                    if (data != null) {
                        // data.getData() can be null even when data is not, and toString would
                        // then throw before the emptiness check runs.
                        String phoneUriStr = data.getData().toString();
                        if (!TextUtils.isEmpty(phoneUriStr)) {
                            Uri phoneUri = Uri.parse(phoneUriStr);
                            // Same copy-then-FileProvider steps as onMediaPicked, for the older
                            // gallery intent started with request code 2.
                            File file = FileProviderUtils.copyFile(mContext, phoneUri,
                                    getExternalFilesDir(null).getAbsoluteFile() + File.separator);
                            if (file.exists()) {
                                Uri contentUri = FileProvider.getUriForFile(mContext,
                                        mContext.getPackageName() + ".lenovoid.fileprovider", file);
                                isRefreshPortrait = false;
                                startCrop(contentUri);
                            }
                        } else {
                            LogUtil.e("SELECT_PHOTO get data string return null ");
                        }
                    } else {
                        LogUtil.e("SELECT_PHOTO data return null ");
                    }
                    break;
                // result of the crop screen
                case 69:
                    try {
                        if (data != null) {
                            // Cleared again because the decode and upload that follow run
                            // asynchronously after this method returns.
                            isRefreshPortrait = false;
                            handleCropResult(data);
                        } else {
                            Log.i(TAG, "CROP_PHOTO data return null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // An unknown request code re-enables the avatar reload so the next onResume
                    // can refresh it.
                    isRefreshPortrait = true;
                    break;
            }
        } else if (resultCode == 96) {
            // crop failed
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                Log.e(TAG, cropError.getMessage());
            }
            isRefreshPortrait = true;
        } else {
            // A cancelled pick, camera shot or crop ends the flow, so the next onResume reloads
            // the current avatar.
            isRefreshPortrait = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleCropResult(@NonNull Intent result) {
        // A null output URI means uCrop saved no file, and the flow stops with only a log line.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            getBitmapForUri(resultUri);
        } else {
            Log.i(TAG, "CROP_PHOTO saveUri bitmap return null");
        }
    }

    /**
     * Decodes the cropped file in the background at a requested 200x200, to match the crop's
     * maximum size, then sends the bitmap on to upload.
     */
    private void getBitmapForUri(Uri uri) {
        BitmapLoadUtils.decodeBitmapInBackground(mContext, uri, null, 200, 200,
                new BitmapLoadCallback() {

                    @Override
                    public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo, @NonNull Uri imageInputPath, @Nullable Uri imageOutputPath) {
                        // AvatarUtils.updatePortrait prepares the bitmap before the upload task
                        // gets it.
                        goToSetPortrait(avatarUtils.updatePortrait(mContext, bitmap));
                    }

                    @Override
                    public void onFailure(@NonNull Exception bitmapWorkerException) {
                        Log.e(TAG, "decode cropped image failed", bitmapWorkerException);
                        // A failed decode ends the flow, so onResume may reload again.
                        isRefreshPortrait = true;
                    }
                });
    }

    /**
     * Handles the results of the camera and storage permission requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // camera permission
            case 101:
                // An empty grantResults array means the request was interrupted, and it is handled
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    avatarUtils.openCamera(mContext);
                } else {
                    MotoToast.makeText(this,
                            getString(ResourceIds.string.com_lenovo_lsf_no_permission), Toast.LENGTH_SHORT).show();
                }
                break;

            // storage permission
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The gallery result returns under request code 2 and is handled in
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 2);
                } else {
                    MotoToast.makeText(this,
                            getString(ResourceIds.string.com_lenovo_lsf_no_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
        }
    }

    /**
     * Uploads the bitmap. The portraitSetTask field keeps a second upload from starting, and
     * start() shows the progress dialog that getPortrait or error() later closes.
     */
    private void goToSetPortrait(final Bitmap bitmap) {

        if (portraitSetTask != null) {
            return;
        }
        portraitSetTask = new PortraitSetTask(mContext, new OnPortraitSetListener() {
            @Override
            public void start() {
                showProgressDialog(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_updating")));
            }

            @Override
            public void resultSuccess(final PortraitResult result) {
                // Cleared before the refetch below, so that fetch's result sees no pending upload
                // and closes the dialog.
                portraitSetTask = null;

                // The local save, preference writes, broadcast and refetch run on a new thread, so
                // the file write does not block the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.savePortrait(mContext, bitmap, getCurrentAccount());
                        // The server's portrait version and a cache-changed flag are stored so
                        // other readers of these preference keys can tell the cached avatar was
                        // replaced.
                        mHelper.put("protrait_version", result.getVersion());
                        mHelper.put("protrait_cache_changed", true);
                        Intent intent = new Intent();
                        intent.setAction("com.lenovo.lsf.MOTOID_PORTRAIT_CHANGE");
                        // The local broadcast only reaches receivers in this process that
                        // registered for this action.
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        getPortrait();
                    }
                }).start();
            }

            @Override
            public void error(String msg) {
                portraitSetTask = null;
                MotoToast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                // After a failed upload the avatar is fetched again so the view shows what the
                // server still holds.
                getPortrait();
                dismissProgressDialog();
            }
        });
        portraitSetTask.execute(bitmap);
    }

    /**
     * Scales the image at uri with PortraitScaleTask and hands a non-null result to
     * goToSetPortrait. The scaleTask field keeps a second run from starting, and errors from the
     * task are ignored.
     */
    private void setPortraitScale(final Uri uri) {
        if (scaleTask != null) {
            return;
        }
        scaleTask = new PortraitScaleTask(mContext, new OnPortraitListener() {
            @Override
            public void start() {
            }

            @Override
            public void result(Bitmap bitmap) {
                scaleTask = null;
                // Skips the upload if the screen is closing when scaling finishes.
                if (isFinishing()) {
                    return;
                }
                if (bitmap != null) {
                    LogUtil.i(TAG, "scaled directly, now set it");
                    goToSetPortrait(avatarUtils.updatePortrait(mContext, bitmap));
                } else {
                    LogUtil.i(TAG, "scaled directly, failed, can not set");
                }

            }

            @Override
            public void error(String errCode) {
            }
        });
        scaleTask.execute(uri);
    }

    /**
     * Opens PsLoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is
     * brought forward and the activities above it are closed; any failure to start it is only
     * printed.
     */
    private void showLoginPage(Context paramContext) {
        try {
            Intent intent = new Intent();
            intent.setClass(paramContext,
                    PsLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            paramContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
