/*
 * Collects first and last name plus an optional cropped avatar as the second step of email
 * registration, then runs a combined register-and-login task using credentials handed over in the
 * launching intent. The create button is enabled only while both name fields hold text; tapping it
 * checks the network and starts RegisterAndLoginTask, whose listener broadcasts the outcome
 * locally and closes the screen. Avatar images arrive from the photo picker, the camera or the
 * gallery result. They are copied into app storage, shared through FileProvider, cropped square by
 * UCrop into the cache directory, then decoded at 200x200 into avatarBitmap, which is sent with
 * the registration.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lenovo.lsf.lenovoid.ResourceIds;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.task.OnPortraitListener;
import com.lenovo.lsf.lenovoid.task.OnTaskFullListener;
import com.lenovo.lsf.lenovoid.task.PortraitScaleTask;
import com.lenovo.lsf.lenovoid.task.RegisterAndLoginTask;
import com.lenovo.lsf.lenovoid.utility.AvatarUtils;
import com.lenovo.lsf.lenovoid.utility.CropFileUtils;
import com.lenovo.lsf.lenovoid.utility.FileProviderUtils;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;
import com.lenovo.lsf.lenovoid.utility.RoundedImageView;
import com.lenovo.lsf.lenovoid.utility.Utility;
import com.lenovo.lsf.metric.MetricUploadHelper;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.File;
import java.util.Locale;

/**
 * Register account using email
 * Step 2
 */
public class RegisterAccountByEmailSecondStepActivity extends NewBaseActivity implements View.OnClickListener {
    private static final String TAG = RegisterAccountByEmailSecondStepActivity.class.getSimpleName();

    private TextInputEditText et_first_name, et_last_name;
    private TextInputLayout til_first_name, til_last_name;
    private TextView btn_create_account;
    private RoundedImageView img_avatar;
    private ImageView img_back;

    /**
     * Filled from intent extras in onCreate, except firstName and lastName, which are read from
     * the fields only when the create button is tapped.
     */
    private String appPackageName, rid, username, password, firstName, lastName, captcha;
    /**
     * Set once when the activity object is constructed and not reassigned in this class, so every
     * registration uses the same area code.
     */
    private String phoneArea = Utility.getAreaCodeNative();
    /**
     * Non-null while a registration is in flight; the success and cancel callbacks reset it, and
     * registerAndLogin checks it so repeated taps start no second task.
     */
    private RegisterAndLoginTask registerAndLoginTask;

    private Context mContext;
    private AvatarUtils avatarUtils;
    /**
     * Stays null until a crop has been decoded, and is passed as is to the registration task.
     */
    private Bitmap avatarBitmap;
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia;
    private PortraitScaleTask scaleTask;

    /**
     * Base name of the crop output file in the cache directory, so each new crop overwrites the
     * same CropImage.jpg.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "CropImage";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout, like every view id and string here, is resolved by name at runtime through
        // ResourceProxy rather than through generated constants.
        setContentView(ResourceProxy.getResource(this, "layout", "motoid_activity_regist_email_step_2"));

        // These extras come from the first registration step; a missing extra leaves the field
        // null, and it is forwarded to the task unchanged.
        appPackageName = getIntent().getStringExtra("package_name");
        rid = getIntent().getStringExtra("realm_id");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        captcha = getIntent().getStringExtra("captcha");

        avatarUtils = new AvatarUtils();
        initViews();

        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the activity reaches the STARTED state; calling it later throws.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new PickMediaCallback(this, 1));
    }

    private void initViews() {
        img_back = findViewById(ResourceProxy.getResource(mContext, "id", "img_back"));

        img_avatar = findViewById(ResourceProxy.getResource(mContext, "id", "img_avatar"));
        et_first_name = findViewById(ResourceProxy.getResource(mContext, "id", "et_first_name"));
        et_last_name = findViewById(ResourceProxy.getResource(mContext, "id", "et_last_name"));
        til_first_name = findViewById(ResourceProxy.getResource(mContext, "id", "til_first_name"));
        til_last_name = findViewById(ResourceProxy.getResource(mContext, "id", "til_last_name"));
        img_avatar = findViewById(ResourceProxy.getResource(mContext, "id", "img_avatar"));
        btn_create_account = findViewById(ResourceProxy.getResource(mContext, "id", "btn_create_account"));

        // Each watcher clears its own field's error and recomputes the button state from both
        // fields. For example, typing "A" into first name while last name is empty keeps the
        // button disabled.
        et_first_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideErrorMessage(til_first_name);
                // Comparing against "" only tests emptiness, so a name made only of spaces still
                // counts as filled in.
                if (!"".equalsIgnoreCase(s.toString()) && !TextUtils.isEmpty(et_last_name.getText().toString())) {
                    btn_create_account.setEnabled(true);
                } else {
                    btn_create_account.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_last_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideErrorMessage(til_last_name);
                if (!"".equalsIgnoreCase(s.toString()) && !TextUtils.isEmpty(et_first_name.getText().toString())) {
                    btn_create_account.setEnabled(true);
                } else {
                    btn_create_account.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All three views share onClick, which dispatches on the view id.
        img_back.setOnClickListener(this);
        btn_create_account.setOnClickListener(this);
        img_avatar.setOnClickListener(this);
    }

    /**
     * 回调
     * pickMedia.launch(); 之后的走到这里
     *
     * @param thisActivity this pointer
     * @param uri          uri
     */
    public static void handlePickedUri(RegisterAccountByEmailSecondStepActivity thisActivity, Uri uri) {
        // Static entry point that lets the picker callback reach this instance and start cropping.
        thisActivity.cropPickedMedia(uri);
    }

    /**
     * A null uri means the picker closed without a selection. The image is first copied into the
     * app's external files directory so that the FileProvider authority, package name plus
     * ".lenovoid.fileprovider", can serve it to the cropper; if the copy does not exist, nothing
     * happens.
     */
    private void cropPickedMedia(Uri uri) {
        if (uri != null) {
            File file = FileProviderUtils.copyFile(mContext, uri, getExternalFilesDir(null).getAbsoluteFile() + File.separator);
            if (file.exists()) {
                Uri imgPath = FileProvider.getUriForFile(mContext, mContext.getPackageName()
                        + ".lenovoid.fileprovider", file);
                startCrop(imgPath);
            }
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * 创建账号走到这里
     */
    private void registerAndLogin() {
        if (registerAndLoginTask == null) {
            // Records the start time for metrics before the task runs, so the later upload can
            // measure how long register-and-login took.
            MetricUploadHelper.setLongValue(mContext, "start_login_time", System.currentTimeMillis());

            RegisterAndLoginListener listener = new RegisterAndLoginListener();
            registerAndLoginTask = new RegisterAndLoginTask(getApplicationContext(), listener, password,
                    captcha, username, phoneArea, rid, appPackageName, firstName, lastName, avatarBitmap);
            registerAndLoginTask.execute();
        }
    }

    /**
     * 回调
     */
    public class RegisterAndLoginListener implements OnTaskFullListener {

        /**
         * Callbacks from RegisterAndLoginTask; start shows a blocking progress dialog that
         * success, error and cancel each dismiss.
         */
        @Override
        public void start() {
            showProgressDialog(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_creating_account_text")));
        }

        @Override
        public void success(STInfo stInfo) {
            // Cleared first so that a later tap can start a fresh registration.
            registerAndLoginTask = null;
            dismissProgressDialog();
            // A null stInfo only dismisses the dialog and leaves the screen open.
            if (stInfo != null) {
                // Listeners receive ret true with the token in "st", or ret false with the error
                // code in "st", together with the TTL and the user name.
                Intent data = new Intent("MOTOID_LOGIN_FINISHED");
                data.putExtra("UserName", username);
                String st;
                if (stInfo.isStinfo()) {
                    st = stInfo.getSt();
                    data.putExtra("ret", true);
                } else {
                    st = stInfo.getErrorCode();
                    data.putExtra("ret", false);
                }
                data.putExtra("st", st);
                data.putExtra("ttl", stInfo.getStTTL());

                LocalBroadcastManager.getInstance(RegisterAccountByEmailSecondStepActivity.this).sendBroadcast(data);
                finish();
            }
        }

        @Override
        public void error(String msg) {
            dismissProgressDialog();
            MotoToast.makeText(mContext, msg, 0).show();
        }

        @Override
        public void update() {

        }

        @Override
        public void cancel(String errorCode) {
            // 注册异常
            registerAndLoginTask = null;
            dismissProgressDialog();
            if (!TextUtils.isEmpty(errorCode)) {
                String code = errorCode.replace("-", "_").toLowerCase(Locale.US);
                int stringId = ResourceProxy.getResource(getBaseContext(), "string", "motoid_lsf_error_" + code);
                if (stringId <= 0) {
                    code = "error_net_exception";
                    stringId = ResourceProxy.getResource(getBaseContext(), "string", "motoid_lsf_" + code);
                }
                // The captcha error code always overrides the looked-up message with the
                // wrong-captcha text.
                if ("uss-0140".equalsIgnoreCase(errorCode)) {
                    stringId = ResourceProxy.getResource(getBaseContext(), "string", "motoid_lsf_string_wrong_captcha_return");
                    MotoToast.makeText(mContext, stringId, 0).show();
                } else {
                    MotoToast.makeText(mContext, stringId, 0).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeated taps so one gesture cannot trigger two actions.
        if (isFastDoubleClick()) return;
        int id = v.getId();
        if (id == ResourceProxy.getResource(mContext, "id", "img_back")) {
            goBack();
        } else if (id == ResourceProxy.getResource(mContext, "id", "btn_create_account")) {
            // The names are captured before the network check, so they are stored even when the
            // request is then refused for lack of a network.
            firstName = et_first_name.getText().toString();
            lastName = et_last_name.getText().toString();
            if (!NetworkUtil.hasNetwork(RegisterAccountByEmailSecondStepActivity.this)) {
                AnalyticsDataHelper.trackEvent("lenovoid_login", "clk_login_n_email_no_net",
                        null, 0, null);
                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"), 0).show();
                return;
            }
            registerAndLogin();
        } else if (id == ResourceProxy.getResource(mContext, "id", "img_avatar")) {
            // The dialog offers avatar sources; only the photo-select choice is handled here,
            // launching the system picker limited to images, and its result returns through the
            // launcher registered in onCreate.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are processed; cancelled or failed ones go straight to super.
        if (resultCode == RESULT_OK) {// responded to that request
            switch (requestCode) {
                case 1:// capture
                    // The capture path reads the output Uri from the static
                    // CropFileUtils.takePhotoSaveAdr instead of from data.
                    Uri uri = CropFileUtils.takePhotoSaveAdr;
                    startCrop(uri);
                    break;
                case 2:// read from sd
                    // The gallery path follows the same copy-to-app-storage and FileProvider route
                    // as cropPickedMedia before cropping.
                    if (data != null) {
                        String sourcePath = data.getData().toString();
                        if (!TextUtils.isEmpty(sourcePath)) {
                            Uri slectPhotoUri = Uri.parse(sourcePath);
                            File file = FileProviderUtils.copyFile(mContext, slectPhotoUri, getExternalFilesDir(null).getAbsoluteFile() + File.separator);
                            if (file.exists()) {
                                Uri imgPath = FileProvider.getUriForFile(mContext, mContext.getPackageName()
                                        + ".lenovoid.fileprovider", file);
                                startCrop(imgPath);
                            }
                        } else {
                            LogUtil.e("SELECT_PHOTO get data string return null ");
                        }
                    } else {
                        LogUtil.e("SELECT_PHOTO data return null ");
                    }
                    break;
                case 69:// 裁剪完成
                    // Exceptions while reading the crop result are printed and swallowed, so a bad
                    // result leaves the avatar unchanged instead of crashing.
                    try {
                        if (data != null) {
                            handleCropResult(data);
                        } else {
                            Log.i(TAG, "CROP_PHOTO data return null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
        // Always forwarded, so the base class and the result launchers still see every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startCrop(@NonNull Uri uri) {
        // Output always goes to the same cache file. The basic settings are applied before the
        // advanced options, and start launches the crop screen, whose result returns to
        // onActivityResult.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME + ".jpg")));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);

        uCrop.start(RegisterAccountByEmailSecondStepActivity.this);
    }

    /**
     * Sometimes you want to adjust more options, it's done via {@link com.yalantis.ucrop.UCrop.Options} class.
     *
     * @param uCrop - ucrop builder instance
     * @return - ucrop builder instance
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        // JPEG at quality 90, with the bottom controls hidden and free-style cropping off, so the
        // 1:1 ratio set in basisConfig cannot be changed by the user.
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);

        return uCrop.withOptions(options);
    }

    private UCrop basisConfig(@NonNull UCrop uCrop) {
        // Forces a square crop no larger than 200x200. If NumberFormatException is thrown, the
        // builder keeps whatever settings were applied before the failure.
        try {
            uCrop = uCrop.withAspectRatio(1, 1);
            uCrop = uCrop.withMaxResultSize(200, 200);
        } catch (NumberFormatException e) {
            Log.e(TAG, "Number please", e);
        }
        return uCrop;
    }

    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        // A missing output Uri is only logged, and the previous avatar stays in place.
        if (null != resultUri) {
            getBitmapForUri(resultUri);
        } else {
            Log.i(TAG, "CROP_PHOTO saveUri bitmap return null");
        }
    }

    private void getBitmapForUri(Uri resultUri) {
        // Decodes at up to 200x200 to match the crop size. A successful load updates both the
        // preview and avatarBitmap, while a failure is ignored and the previous avatar is kept.
        BitmapLoadUtils.decodeBitmapInBackground(mContext, resultUri, null, 200, 200,
                new BitmapLoadCallback() {
                    @Override
                    public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo,
                                               @NonNull Uri imageInputPath, @Nullable Uri imageOutputPath) {
                        img_avatar.setImageBitmap(bitmap);
                        avatarBitmap = bitmap;
                    }

                    @Override
                    public void onFailure(@NonNull Exception bitmapWorkerException) {
                    }
                });
    }

    private void setPortraitScale(Uri imageUri) {
        // Builds a scaling task only when none exists; its result callback clears scaleTask so a
        // later call can build another.
        if (scaleTask == null) {
            scaleTask = new PortraitScaleTask(mContext,
                    new OnPortraitListener() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void result(Bitmap bitmap) {
                            scaleTask = null;
                            // Stops without touching the avatar when the activity is already
                            // closing.
                            if (isFinishing()) return;

                            if (bitmap != null) {
                                LogUtil.i(TAG, "scaled directly, now set it");
                                // The scaled bitmap goes through avatarUtils.updatePortrait, and
                                // its return value becomes the avatar sent at registration.
                                avatarBitmap = avatarUtils.updatePortrait(mContext, bitmap);
                            } else {
                                LogUtil.i(TAG, "scaled directly, failed, can not set");
                            }
                        }

                        @Override
                        public void error(String uss) {
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 101 opens the camera and code 102 starts a gallery pick with request code 2, which
        // onActivityResult handles as the gallery case. An empty grant array, as with an
        // interrupted request, counts as denied and shows the no-permission toast.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    avatarUtils.openCamera(mContext);
                } else {
                    MotoToast.makeText(this, getString(ResourceIds.string.com_lenovo_lsf_no_permission), 0).show();
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
                    photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(photoPickerIntent, 2);
                } else {
                    MotoToast.makeText(this, getString(ResourceIds.string.com_lenovo_lsf_no_permission), 0).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
