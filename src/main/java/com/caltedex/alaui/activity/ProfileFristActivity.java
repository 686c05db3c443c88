/*
 * Edits the cached user profile's gender, birthday, body height, body weight and avatar, then
 * posts the whole profile to the server. onCreate copies the cached values into fields, and initUI
 * and bindListeners wire views whose listeners update those fields as the user edits. An avatar
 * comes from a camera or gallery intent, passes through onActivityResult (and a storage-permission
 * round trip when needed) into an on-screen square cropper, and is stored as three Base64 JPEG
 * sizes. The send button checks height and weight, copies the fields into the shared UserProfile,
 * and submits it; on success the profile is re-cached and the screen closes.
 */
package com.caltedex.alaui.activity;

import pack.ala.ala_connect.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1011_edit_user_profile.EditUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.Avatar;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.log.UserCache;
import app.calc.HealthFormulas;
import app.util.ImageLoaderUtils;
import app.text.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProfileFristActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // Routed through BackProfile so the system back key first dismisses an open crop overlay
        // instead of leaving the screen.
        BackProfile();
    }
    /**
     * Cached profile that the send button mutates in place and then submits; loaded in onCreate
     * before any view code reads it.
     */
    public UserProfile userProfile;
    public static final int REQUEST_CODE_LEGACY_PICK = 978;
    public static final int REQUEST_CODE_PICK_ALBUM = 987;
    public SignIn signInInfo;
    /**
     * 0 is set by the male radio and 1 by the female radio; initUI shows female only for 1 and
     * male for any other value.
     */
    public int gender = 0;
    /**
     * Birthday packed as a yyyyMMdd integer, e.g. 19900507, and split back into year, month and
     * day in initUI.
     */
    public int birthday;
    public double bodyHeight;
    public double bodyWeight;
    public static UserProfile getUserProfile(ProfileFristActivity p){
        return p.userProfile;
    }
    /**
     * Static bridges like this one let anonymous listener classes reach private instance members
     * through an explicit activity reference.
     */
    public static void setHintStatus(ProfileFristActivity p, int type, boolean outOfRange){
        p.updateHint(type, outOfRange);
    }
    /**
     * Type 0 targets the height hint and type 1 the weight hint; any other type changes nothing,
     * and a false flag clears the hint text.
     */
    private void updateHint(int type, boolean outOfRange) {
        switch (type) {
            case 0:
                if (outOfRange) {
                    bodyHeightHint.setText(getString(R.string.universal_status_wrongFormat) + "(100-255)");
                } else {
                    bodyHeightHint.setText("");
                }
                break;
            case 1:
                if (outOfRange) {
                    bodyWeightHint.setText(getString(R.string.universal_status_wrongFormat) + "(40-255)");
                } else {
                    bodyWeightHint.setText("");
                }
                break;
        }
    }
    public static void showChangePhoto(ProfileFristActivity p){
        p.changePhoto();
    }
    public static void saveProfile(ProfileFristActivity p){
        p.submitProfile();
    }
    /**
     * The token comes from the cached sign-in, so a signed-in session must already be cached when
     * this runs.
     */
    private void submitProfile() {
        EditUserProfileRequest req = new EditUserProfileRequest();
        req.setToken(UserCache.getSignIn(mContext).getToken());
        req.setUserProfile(userProfile);
        // The request is sent through the base class's postApi; only success and failure are acted
        // on here.
        postApi(21011, req, new RequestCallback() {
            @Override
            public void onRequest(BaseRequest req) {

            }

            @Override
            public void onSuccess(BaseResponse res) {
                // The cache is updated only after the server accepts the change; on failure the
                // in-memory userProfile still holds the edits but the cache does not.
                UserCache.saveUserProfile(mContext, userProfile);
                finish();
            }

            @Override
            public void onFailure(String error) {
                showMessage(getString(R.string.universal_popUpMessage_error),error);
            }
        });
    }
    public TextView backButton;
    public ImageView avatarImage;
    public RadioGroup genderGroup;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public LinearLayout birthdayLayout;
    public TextView birthdayYearText;
    public TextView birthdayMonthText;
    public TextView birthdayDayText;
    public EditText bodyHeightEdit;
    public EditText bodyWeightEdit;
    public TextView bodyHeightHint;
    public TextView bodyWeightHint;
    public TextView sendButton;
    public LinearLayout cropLayout;
    public CropImageView cropImageView;
    /**
     * Image URI held while a storage-permission request is pending, so onRequestPermissionsResult
     * can resume cropping with it.
     */
    public Uri pendingImageUri = null;
    /**
     * True while the crop overlay is shown; BackProfile and the crop handlers read and reset it.
     */
    public boolean cropVisible = false;
    /**
     * Expects a 1-based month (1 is January); any value outside 1 to 12 yields the placeholder "-
     * -".
     */
    public String getMonthName(int month){
        String monthName = "- -";
        switch (month) {
            case 1:
                monthName = getString(R.string.universal_time_january);
                break;
            case 2:
                monthName = getString(R.string.universal_time_february);
                break;
            case 3:
                monthName = getString(R.string.universal_time_march);
                break;
            case 4:
                monthName = getString(R.string.universal_time_april);
                break;
            case 5:
                monthName = getString(R.string.universal_time_may);
                break;
            case 6:
                monthName = getString(R.string.universal_time_june);
                break;
            case 7:
                monthName = getString(R.string.universal_time_july);
                break;
            case 8:
                monthName = getString(R.string.universal_time_august);
                break;
            case 9:
                monthName = getString(R.string.universal_time_september);
                break;
            case 10:
                monthName = getString(R.string.universal_time_october);
                break;
            case 11:
                monthName = getString(R.string.universal_time_november);
                break;
            case 12:
                monthName = getString(R.string.universal_time_december);
        }
        return monthName;
    }
    /**
     * Stays empty until a crop succeeds; the send button attaches the avatar only when this holds
     * more than ten characters.
     */
    public String avatarBase64 = "";
    public Avatar avatar;
    /**
     * Back first closes the crop overlay if it is open and only finishes the activity when no crop
     * is in progress.
     */
    public void BackProfile(){
        if(cropVisible){
            cropVisible = false;
            cropLayout.setVisibility(View.GONE);
        }else {
            finish();
        }
    }
    /**
     * Takes the crop at 256x256, shows it, and encodes it as a quality-100 JPEG in Base64 for the
     * large avatar size.
     */
    public void onCropImageClick(View view) {
        Bitmap cropped = cropImageView.getCroppedImage(256, 256);
        if (cropped != null) {
            cropVisible = false;
            cropLayout.setVisibility(View.GONE);
            ImageLoaderUtils.loadImageOriginalSize(ProfileFristActivity.this,avatarImage,cropped,false);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // avatarBase64 must be assigned before the reMakePhotoString calls below, because they
            // decode this field rather than the cropped bitmap.
            avatarBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            try {
                avatar = new Avatar();
                avatar.setLarge(avatarBase64);
                avatar.setMid(reMakePhotoString(128));
                avatar.setSmall(reMakePhotoString(64));
            } catch (Exception ign) {
            }
        }
    }
    public void onCropImageRotate(View view) {
        cropImageView.rotateImage(90);
    }
    public void onCropImagecancel(View view) {
        cropVisible = false;
        cropLayout.setVisibility(View.GONE);
    }
    /**
     * Decodes the current avatarBase64, scales it to a photoLength x photoLength square without
     * filtering, and re-encodes it as a quality-100 Base64 JPEG; e.g. 128 yields the mid size and
     * 64 the small size.
     */
    private String reMakePhotoString(int photoLength){
        byte[] decodedString = Base64.decode(avatarBase64, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        Bitmap bitmap_mid = Bitmap.createScaledBitmap(decodedByte, photoLength, photoLength, false);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap_mid.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }
    /**
     * Option 0 opens the combined camera-and-gallery chooser with request code 200; option 1 opens
     * a plain image picker with REQUEST_CODE_PICK_ALBUM. onActivityResult treats both codes the
     * same way.
     */
    private void changePhoto() {
        final CharSequence[] options = {getString(R.string.universal_checkEnvironment_cameraForWhat), getString(R.string.universal_checkEnvironment_albumForWhat)};
        AlertDialog.Builder builder_image = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_DARK);
        builder_image.setTitle(getString(R.string.universal_userProfile_changeAvatar));
        builder_image.setCancelable(true);

        builder_image.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        startActivityForResult(getPickImageChooserIntent(getString(R.string.universal_checkEnvironment_cameraForWhat)), 200);
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.universal_checkEnvironment_albumForWhat)), REQUEST_CODE_PICK_ALBUM);
                        break;
                }
            }
        });

        AlertDialog alert_image = builder_image.create();
        alert_image.show();
    }
    /**
     * Camera output always goes to the same file name in the external cache, so each capture
     * overwrites the last; returns null when no external cache directory is available.
     */
    private Uri getCaptureImageOutputUri() {
        File path = getExternalCacheDir();
        return path != null ? Uri.fromFile(new File(path.getPath(), "pickImageResult.jpeg")) : null;
    }

    // Builds a chooser offering all camera apps and gallery apps, preferring the documents UI as the main entry.
    public Intent getPickImageChooserIntent(String msg) {

        // When this is null, camera intents are sent without EXTRA_OUTPUT.
        Uri imageUri = getCaptureImageOutputUri();

        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();


        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            // Each resolved camera app gets its own copy of the intent, pinned to that app's
            // component and package.
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            allIntents.add(intent);
        }


        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
        for (ResolveInfo res : listGallery) {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            allIntents.add(intent);
        }


        // Defaults to the last collected intent, which is the last gallery app, or the last camera
        // app if no gallery app resolved. At least one app must resolve: with an empty list,
        // get(-1) throws IndexOutOfBoundsException.
        Intent mainIntent = allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents) {
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }
        // Removed so the chooser does not list the main entry twice when the rest are added as
        // initial intents.
        allIntents.remove(mainIntent);


        Intent chooserIntent = Intent.createChooser(mainIntent, msg);


        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        return chooserIntent;
    }
    /**
     * A null result intent or one with no data URI is treated as a camera capture, and its image
     * is read back from the fixed capture file. Otherwise the result counts as a camera capture
     * only when its action is ACTION_IMAGE_CAPTURE, and as a picked image (data.getData()) in
     * every other case.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_profile_frist;
    }
    public static Intent createIntent(Context mContext){
        Intent intent = new Intent(mContext, ProfileFristActivity.class);
        // The intent gets the extras that AppUtils.putEmptyExtras adds.
        AppUtils.putEmptyExtras(intent);
        return intent;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Profile fields are copied into working fields before initUI, because initUI shows these
        // values and the listeners edit them.
        signInInfo = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);
        gender = userProfile.getGender();
        // The stored birthday string must be a yyyyMMdd number; surrounding whitespace is trimmed,
        // and anything else makes parseInt throw NumberFormatException.
        birthday = Integer.parseInt(userProfile.getBirthday().trim());
        bodyHeight = userProfile.getBodyHeight();
        bodyWeight = userProfile.getBodyWeight();
        initUI();
        bindListeners();
    }
    /**
     * DatePicker reports a zero-based month, so m + 1 is passed to getMonthName. The deprecated
     * Date constructor takes year minus 1900 and the same zero-based month, e.g. (1990, 4, 7)
     * formats to "19900507" and is stored as 19900507.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int y, int m, int d) {
            birthdayYearText.setText("" + y);
            birthdayMonthText.setText(getMonthName(m +1));
            birthdayDayText.setText("" + d);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            birthday = Integer.parseInt(format.format(new Date(y-1900, m, d)));
        }
    };
    /**
     * Lets code outside the activity install the same date listener used by the birthday picker.
     */
    public static DatePickerDialog.OnDateSetListener getDateSetListener(ProfileFristActivity p){
    	return p.dateSetListener;
    }
    public void initUI() {
        backButton = findViewById(R.id.profile_back);
        avatarImage = findViewById(R.id.img_avatar);
        genderGroup = findViewById(R.id.genderRadioGroup);
        maleRadio = findViewById(R.id.gender_male);
        femaleRadio = findViewById(R.id.gender_female);
        birthdayLayout = findViewById(R.id.birthdayLayout);
        birthdayYearText = findViewById(R.id.birthdayTextY);
        birthdayMonthText = findViewById(R.id.birthdayTextM);
        birthdayDayText = findViewById(R.id.birthdayTextD);
        bodyHeightEdit = findViewById(R.id.bodyHeightText);
        bodyWeightEdit = findViewById(R.id.bodyWeightText);
        bodyHeightHint = findViewById(R.id.bodyHeightHit);
        bodyWeightHint = findViewById(R.id.bodyWeightHit);
        sendButton = findViewById(R.id.profile_send);
        cropLayout = findViewById(R.id.CropImageFLayout);
        cropImageView = findViewById(R.id.cropImageView);
        // Shows the server avatar URL from the cached profile until a new crop replaces it.
        ImageLoaderUtils.loadImageOriginalSize(ProfileFristActivity.this,avatarImage,this.userProfile.getAvatarUrl(),false);
        if(gender == 1){
            maleRadio.setChecked(false);
            femaleRadio.setChecked(true);
        }else {
            maleRadio.setChecked(true);
            femaleRadio.setChecked(false);
        }
        // Each watcher is added before the initial setText below, so setting the starting text
        // already parses the value and updates the hint.
        bodyHeightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text that parseHeightOrDefault cannot use falls back to the cached profile
                // height, so bodyHeight always holds a number even while the field is mid-edit.
                bodyHeight = HealthFormulas.parseHeightOrDefault(bodyHeightEdit.getText().toString(), userProfile.getBodyHeight());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setHintStatus(ProfileFristActivity.this, 0, HealthFormulas.isOutOfRange(bodyHeightEdit.getText().toString(),0));
            }
        });
        bodyWeightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                bodyWeight = HealthFormulas.parseWeightOrDefault(bodyWeightEdit.getText().toString(),userProfile.getBodyWeight());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setHintStatus(ProfileFristActivity.this, 1, HealthFormulas.isOutOfRange(bodyWeightEdit.getText().toString(),1));
            }
        });
        // Splits the packed date by integer arithmetic, e.g. 19900507 / 10000 = 1990, (19900507 /
        // 100) % 100 = 5, 19900507 % 100 = 7.
        birthdayYearText.setText(AppUtils.newBuilderWith("").append(birthday / 10000).toString());
        birthdayMonthText.setText(getMonthName((birthday / 100) % 100));
        birthdayDayText.setText(AppUtils.newBuilderWith("").append(birthday % 100).toString());
        // Height and weight are shown rounded to whole numbers, so a stored 175.6 appears as 176.
        bodyHeightEdit.setText(String.format("%.0f", bodyHeight));
        // The length filter is set after the initial text and limits later typing to three
        // characters.
        bodyHeightEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        bodyWeightEdit.setText(String.format("%.0f", bodyWeight));
        bodyWeightEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        // Locks the cropper to a square of at least 256x256, matching the size onCropImageClick
        // requests.
        cropImageView.setMinCropResultSize(256, 256);
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(1,1);
    }
    /**
     * Probes the URI by opening and closing a stream. It returns true only when a
     * FileNotFoundException wraps an ErrnoException, and false on success or on any other failure.
     */
    public boolean isUriRequiresPermissions(Uri uri) {
        try {
            ContentResolver resolver = getContentResolver();
            InputStream stream = resolver.openInputStream(uri);
            stream.close();
            return false;
        } catch (FileNotFoundException e) {
            if (e.getCause() instanceof ErrnoException) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back key, this header button finishes at once even while the crop
                // overlay is showing.
                finish();
            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android O the user first picks camera or album in a dialog; older versions
                // go straight to the combined chooser.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    changePhoto();
                }else {
                    startActivityForResult(getPickImageChooserIntent(getString(R.string.universal_userProfile_changeAvatar)), 200);
                }
            }
        });
        maleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both radios are set by hand and gender is updated along with them, because the
                // click handler, not the group, decides the stored value.
                maleRadio.setChecked(true);
                femaleRadio.setChecked(false);
                gender = 0;
            }
        });
        femaleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleRadio.setChecked(false);
                femaleRadio.setChecked(true);
                gender = 1;
            }
        });
        birthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // The picker opens at today's month and day twenty years back, not at the stored
                // birthday.
                DatePickerDialog dialog = new DatePickerDialog(ProfileFristActivity.this, dateSetListener, calendar.get(Calendar.YEAR)-20, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verify value of height and weight
                if(HealthFormulas.isOutOfRange(bodyHeightEdit.getText().toString(), 0)){
                    showMessage(getString(R.string.universal_status_wrongFormat),getString(R.string.universal_userProfile_bodyHeight)+" (100-255)");
                }else if(HealthFormulas.isOutOfRange(bodyWeightEdit.getText().toString(), 1)){
                    showMessage(getString(R.string.universal_status_wrongFormat),getString(R.string.universal_userProfile_bodyWeight)+" (40-255)");
                } else {
                    // Profile fields change only after both range checks pass; height is checked
                    // first, so an invalid height hides a weight error.
                    getUserProfile(ProfileFristActivity.this).setBodyHeight(bodyHeight);
                    getUserProfile(ProfileFristActivity.this).setBodyWeight(bodyWeight);
                    getUserProfile(ProfileFristActivity.this).setGender(gender);
                    getUserProfile(ProfileFristActivity.this).setBirthday(String.valueOf(birthday));
                    // Keeps the cached avatar when no crop has produced an encoding longer than
                    // ten characters.
                    if (avatarBase64.length() > 10) {
                        getUserProfile(ProfileFristActivity.this).setAvatar(getAvatar(ProfileFristActivity.this));
                    }
                    saveProfile(ProfileFristActivity.this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static Avatar getAvatar(ProfileFristActivity p){
        return p.avatar;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. requestCode is not checked, so camera and album
        // results follow the same path.
        if (resultCode == Activity.RESULT_OK) {
            Uri imageUri = getPickImageResultUri(data);

            boolean requirePermissions = false;
            // The checks run in order and stop at the first false: Android M or later, storage
            // permission not granted, and only then the stream probe of the URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    isUriRequiresPermissions(imageUri)) {

                // The URI is parked and cropping waits for onRequestPermissionsResult.
                pendingImageUri = imageUri;
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                requirePermissions = true;
            }
            if (!requirePermissions) {
                cropVisible = true;
                cropLayout.setVisibility(View.VISIBLE);
                // The image loads asynchronously into the cropper, which is shown at once.
                cropImageView.setImageUriAsync(imageUri);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Cropping resumes only for a granted first result, which matches the single permission
        // requested; pendingImageUri is not cleared afterwards.
        if (pendingImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cropVisible = true;
            cropLayout.setVisibility(View.VISIBLE);
            cropImageView.setImageUriAsync(pendingImageUri);
        }
    }
}
