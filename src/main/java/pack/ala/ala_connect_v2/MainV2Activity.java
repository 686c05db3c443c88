/*
 * Main screen after sign-in: a toolbar and a bottom navigation bar switch between fragments held
 * in static fields, and toolbar menu items open the help web page or email a zipped sync log.
 * onCreate needs LibraryActivity.loginToken. It requests the user profile (API 21010), caches it
 * and copies its fields into the account preferences. Only then does initMainContent build the
 * fragments and show home. State shared through LibraryActivity statics (context, bleClass,
 * existApplication) ties this screen to the BLE link. On exit, applyBackgroundMode decides whether
 * notification collection keeps running or the link is closed.
 */
package pack.ala.ala_connect_v2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.util.ImageLoaderUtils;
import app.log.ActivityStack;
import app.log.Logger;
import app.log.UserCache;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileResponse;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.activity.BaseActivity;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.fragment.ProfileFragment;
import com.caltedex.alaui.fragment.SportListFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import pack.ala.ala_ble.BLEClass;
import pack.ala.ala_ble.NotificationListener;
import pack.ala.ala_connect.ActivityWebActivity;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;
import pack.ala.fragment.AppSettingFragment;
import pack.ala.fragment.DeviceFragment;
import pack.ala.fragment.DeviceListFragment;
import pack.ala.fragment.HomeFragment;
import pack.ala.fragment.SettingFragment;

public class MainV2Activity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

  /**
   * These static fields are shared by all instances and outlive any one of them. The view fields
   * are null until onCreate sets them, and the fragment fields are null until initMainContent
   * runs.
   */
  public static BottomNavigationView bottomNavigation;
  public Intent navigationIntent;
  /**
   * Holds the fragment that showFragment last put in frame_layout. showFragment compares against
   * it to skip replacing a page with itself, and onBackPressed uses it to tell whether home is
   * showing.
   */
  public static Fragment currentFragment;
  public static TextView navigationTitle;
  public Toolbar toolbar;
  public static TextView toolbarTitle;
  public static ImageView avatarImage;

  public static DeviceFragment deviceFragment;
  public static DeviceListFragment deviceListFragment;
  public static SportListFragment sportListFragment;
  public static HomeFragment homeFragment;
  /**
   * signIn and userProfile stay null until the profile request succeeds, which is why showPage
   * checks userProfile before reading the nickname.
   */
  public SignIn signIn;
  public UserProfile userProfile;
  public static AppSettingFragment appSettingFragment;
  public static ProfileFragment profileFragment;
  public static SettingFragment settingFragment;

  @Override
  public int getViewId() {
    return R.layout.navigation_main;
  }

  /**
   * Puts the token in the "TOKEN" extra. onCreate takes its token from LibraryActivity.loginToken
   * instead.
   */
  public static Intent buildStartIntent(Context context, String token) {
    Logger.error("MainV2Activity getStartIntent isLoginV2 " + LibraryActivity.isLoginV2);
    Intent intent = new Intent(context, MainV2Activity.class);
    intent.putExtra("TOKEN", token);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    navigationTitle = findViewById(R.id.navigation_Title);
    toolbar = findViewById(R.id.toolbar);
    toolbarTitle = findViewById(R.id.toolbar_title);
    avatarImage = findViewById(R.id.img_avatar);

    setSupportActionBar(toolbar);
    // The built-in title is hidden; toolbarTitle shows each page's name instead.
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    bottomNavigation = findViewById(R.id.nav_view);
    bottomNavigation.setOnNavigationItemSelectedListener(this);

    String token = LibraryActivity.loginToken;
    // With an empty token there is no session, so the activity closes. Otherwise the profile
    // request starts, and the fragments are built only when it succeeds.
    if (TextUtils.isEmpty(token)) {
      finish();
    } else {
      getUseProfile(token);
    }

    // Publishes this activity as the shared LibraryActivity.context. showPage, sendLogByEmail and
    // applyBackgroundMode use that context for preferences, FileProvider and settings lookups.
    LibraryActivity.context = this;
    SharedPreferences preferences = getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE);
    boolean isBackgroundEnable = preferences.getBoolean("Ala_Connect_Background", false);
    // canUseApplication runs only when the background flag is off. If
    // LibraryActivity.existApplication is false afterwards, the screen closes.
    if (!isBackgroundEnable) LibraryActivity.canUseApplication(this);
    if (!LibraryActivity.existApplication) finish();
  }

  @Override
  public void onBackPressed() {
    // Back from any page other than home returns to home and only asks to exit once home is
    // showing. setSelectedItemId also calls onNavigationItemSelected, but the second showPage
    // finds home already current, so showFragment does no second replace.
    if (currentFragment != homeFragment) {
      showPage(R.id.navigation_home);
      bottomNavigation.setSelectedItemId(R.id.navigation_home);
    } else {
      // Any exception while building or showing the dialog is ignored, leaving the user on home.
      try {
        new AlaDialog(this)
            .addTitle(getString(R.string.universal_operating_exit) + "  " + getString(R.string.app_name))
            .addText(getString(R.string.universal_popUpMessage_continueExecution))
            .addButton(100, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
              @Override
              public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
              }
            })
            .addButton(101, getString(R.string.universal_operating_dropOut), new AlaDialog.DialogClickListener() {
              @Override
              public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
                // The exit button settles background mode before finishing, while the BLE state it
                // checks is still current.
                applyBackgroundMode();
                finish();
              }
            }).show();
      } catch (Exception ignored) {
      }

    }
  }

  public void onClickUserPhotoNavigation() {
    toolbarTitle.setText(R.string.universal_userProfile_userSetting);
    showFragment(profileFragment);
    // The avatar opens the profile page outside the bottom bar. currentFragment becomes
    // profileFragment, so back then leads to home.
    LibraryActivity.isRefreshV2 = true;
  }

  @Override
  public void onDestroy() {
    // With the application present, onDestroy resets the sync marker, ends the secondary link,
    // clears the sync account and handles a disconnect with false. It saves background mode if the
    // link is connectable and stops the bonded-device scan. If appReStart is set, it returns
    // before exitApplicationSystem. Otherwise appReStart becomes false, because disconnect is
    // never changed from false. With no application present, only exitApplicationSystem runs.
    super.onDestroy();
    Boolean disconnect = false;
    LibraryActivity.TYPESYNCHRONIZE = 0;  // 紀錄是否有執行同步
    if (LibraryActivity.existApplication) {
      LibraryActivity.bleClass.endSecondaryLink();
      LibraryActivity.bleClass.setSyncAccount("", "");
      LibraryActivity.bleClass.handleDisconnect(disconnect);
      if (LibraryActivity.bleClass.connectable)
        applyBackgroundMode();

      if (LibraryActivity.bleClass.bluetoothAdapter != null)
        LibraryActivity.bleClass.setBondedDeviceScan(false);

      if (LibraryActivity.appReStart) return;
      LibraryActivity.appReStart = disconnect;
    }
    LibraryActivity.exitApplicationSystem(LibraryActivity.context);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // Returning true lets the bottom bar mark the item as selected.
    showPage(item.getItemId());
    return true;
  }

  /**
   * The bottom bar holds the five pages; help and feedback, which start other screens, sit in the
   * toolbar menu and go through showPage the same way.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.navigation_toolbar, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // Menu ids share showPage with the bottom bar. An id that matches no case does nothing there
    // and is still passed to super.
    showPage(item.getItemId());
    return super.onOptionsItemSelected(item);
  }

  /**
   * Fragment cases set the toolbar title and swap the page. The description and feedback cases
   * start other screens and leave the current fragment as it is.
   */
  public void showPage(int id) {
    switch (id) {
      case R.id.navigation_home:
        showFragment(homeFragment);
        if (userProfile != null && userProfile.getNickname() != null) {
          toolbarTitle.setText(userProfile.getNickname());
        }
        break;
      case R.id.navigation_list:
        showFragment(sportListFragment);
        toolbarTitle.setText(R.string.universal_activityData_activityRecord);
        break;
      case R.id.navigation_device:
        DeviceFragment.setSelectedDeviceName("");
        SharedPreferences sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE);
        Set<String> deviceSet = sharedPreferences.getStringSet("DEVICE_SET", new LinkedHashSet<String>());
        // A device set is rebuilt only when the saved "DEVICE_SET" is empty and a main device
        // address exists. For example, an empty set with mainDeviceAddress "" leaves everything
        // unchanged. isDeviceV2 then chooses the list fragment, initialised with mode 1 and the
        // root preferences, or the single-device fragment.
        if (deviceSet.size() == 0 && !LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
          LibraryActivity.rewSetDeviceSet();
        }
        toolbarTitle.setText(R.string.universal_deviceSetting_device);
        if (LibraryActivity.isDeviceV2) {
          showFragment(deviceListFragment);
          if (deviceListFragment != null)
            deviceListFragment.init(1, LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE));
        } else {
          showFragment(deviceFragment);
        }
        break;
      case R.id.navigation_appsetting:
        toolbarTitle.setText(R.string.universal_operating_set);
        showFragment(appSettingFragment);
        break;
      case R.id.navigation_description:
        navigationIntent = new Intent();
        navigationIntent.setClass(this, ActivityWebActivity.class);
        navigationIntent.putExtra("WebType", "0");
        navigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(navigationIntent);
        break;
      case R.id.navigation_feedback:
        String emailSubject = "User" + ":" + LibraryActivity.loginName + " & " + "Connect log file from Android";
        sendLogByEmail(emailSubject);
        break;
      case R.id.navigation_menu:
        showFragment(settingFragment);
        toolbarTitle.setText(R.string.universal_operating_more);
        break;
    }
  }

  private void sendLogByEmail(String subject) {
    Calendar c = Calendar.getInstance();
    StringBuilder fileName = new StringBuilder();
    // Calendar.MONTH counts from 0, so 1 is added, and month and day are zero-padded to two
    // digits. For example, month index 2 and day 5 give "-03-05" in the name, which is "syncLog_",
    // the user id, the date in brackets and ".alalog".
    fileName.append("syncLog_").append(LibraryActivity.loginNameId).append("(").append(c.get(Calendar.YEAR)).append("-")
        .append(String.format("%02d", c.get(Calendar.MONTH) + 1)).append("-").append(String.format("%02d", c.get(Calendar.DATE))).append(").alalog");
    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), fileName.toString());
    // An older file with the same name is deleted before packing. A packing error is shown to the
    // user, and no share intent is built.
    if (file.exists()) file.delete();
    try {
      // Packs the whole "sync_log/" folder under FILE_ALA_CONNECT into the Downloads file.
      app.util.ZipUtils.zip(LibraryActivity.FILE_ALA_CONNECT + "sync_log/", file.getAbsolutePath());
    } catch (Exception e) {
      e.printStackTrace();
      showError(String.valueOf(e.getMessage()), new AlaDialog.DialogClickListener() {
        @Override
        public void onDialogClick(AlaDialog dialog) {
          dialog.dismiss();
        }
      });
      return;
    }
    File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), fileName.toString());
    // The file is shared as a content URI through the app's FileProvider authority. EXTRA_STREAM
    // attaches the zip, and the chooser lets the user pick the sending app.
    Uri outputFileUri = FileProvider.getUriForFile(LibraryActivity.context, "pack.ala.ala_connect.fileProvider", newFile);
    String[] recipients = {"feedback@mail.example"};
    Intent emailIntent = new Intent(Intent.ACTION_SEND);
    emailIntent.setType("vnd.android.cursor.dir/email");
    emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
    emailIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    startActivity(Intent.createChooser(emailIntent, "Send email to " + recipients[0]));
  }

  /**
   * Replaces the page only when it changes, so selecting the current page again rebuilds nothing.
   * The transaction is committed asynchronously by the fragment manager.
   */
  public void showFragment(Fragment fragment) {
    if (currentFragment != fragment) {
      currentFragment = fragment;
      getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }
  }

  /**
   * Loads the profile with request code 21010. If reading or saving the reply throws, the error
   * dialog clears the user cache and restarts the activity stack. A request failure restarts the
   * stack without clearing the cache.
   */
  private void getUseProfile(String token) {
    GetUserProfileRequest request = new GetUserProfileRequest();
    request.setToken(token);
    postApi(21010, request, new RequestCallback() {
      @Override
      public void onRequest(BaseRequest request) {

      }

      @Override
      public void onSuccess(BaseResponse response) {
        try {
          GetUserProfileResponse r = (GetUserProfileResponse) response;
          signIn = r.getSignIn();
          UserCache.saveSignIn(mContext, signIn);
          userProfile = r.getUserProfile();
          UserCache.saveUserProfile(mContext, userProfile);
          // A birthday without "/" is read as yyyyMMdd and rewritten as MM/dd/yyyy from characters
          // 4–5, 6–7 and 0–3. A shorter string throws and lands in the catch. Height and weight
          // are truncated to int, so 70.9 is stored as 70.
          SharedPreferences.Editor writeSharedPreferences = LibraryActivity.sharedPreferences.edit();
          // Shared preference of account
          writeSharedPreferences
              .putInt("UNIT", userProfile.getUnit())
              .putInt("GENDER", userProfile.getGender())
              .putInt("AGE", userProfile.getBodyAge())
              .putString("BIRTH", userProfile.getBirthday().contains("/") ? userProfile.getBirthday() : userProfile.getBirthday().substring(4, 6) + "/" + userProfile.getBirthday().substring(6, 8) + "/" + userProfile.getBirthday().substring(0, 4))
              .putInt("HEIGHT", (int) userProfile.getBodyHeight())
              .putInt("WEIGHT", (int) userProfile.getBodyWeight())
              .putInt("HEARTRATE_ZONE_BY", userProfile.getHeartRateBase())
              .putInt("HEARTRATE_MAX", userProfile.getHeartRateMax())
              .putInt("HEARTRATE_REST", userProfile.getHeartRateResting())
              .putInt("STRIDE_LENGHT", userProfile.getStrideLengthCentimeter())
              // The account's goals, in the units the settings page reads (sleep and fit time in seconds)
              .putInt("TODAY_TARGET-GOAL_STEP", userProfile.getTarget().getStep())
              .putInt("TODAY_TARGET-GOAL_SLEEP", userProfile.getTarget().getSleep())
              .putInt("TODAY_TARGET-GOAL_CALORISE", (int) userProfile.getTarget().getCalorie())
              .putInt("TODAY_TARGET-GOAL_FIT", userProfile.getTarget().getFitTime());
          writeSharedPreferences.apply();

          // initMainContent runs only after the preferences are written, so fragments built from
          // it see the new account values.
          initMainContent();
        } catch (Exception e) {
          Logger.error(e.getMessage());
          showError(e.getMessage(), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
              dialog.dismiss();
              UserCache.clear(mContext);
              ActivityStack.getInstance().clearAllAndStart(mContext);
            }
          });
        }
      }

      @Override
      public void onFailure(String msg) {
        showError(msg, new AlaDialog.DialogClickListener() {
          @Override
          public void onDialogClick(AlaDialog dialog) {
            dialog.dismiss();
            ActivityStack.getInstance().clearAllAndStart(mContext);
          }
        });
      }
    });
  }

  /**
   * The sport list, home and profile fragments are built from signIn and userProfile; the other
   * four are created without arguments. The closing setSelectedItemId calls
   * onNavigationItemSelected, which shows home once homeFragment is set.
   */
  public void initMainContent() {
    showPage(R.id.navigation_home);
    sportListFragment = SportListFragment.newInstance(signIn, userProfile);
    homeFragment = HomeFragment.newInstance(signIn, userProfile);
    profileFragment = ProfileFragment.newInstance(signIn, userProfile);
    settingFragment = new SettingFragment();
    deviceFragment = new DeviceFragment();
    deviceListFragment = new DeviceListFragment();
    appSettingFragment = new AppSettingFragment();

    //设置头像相关
    if (userProfile.getNickname() != null) {
      toolbarTitle.setText(userProfile.getNickname());
    }
    // The avatar is loaded from the profile URL, and tapping it opens the profile page.
    ImageLoaderUtils.loadImageOriginalSize(LibraryActivity.context, avatarImage, userProfile.getAvatarUrl(), false);
    avatarImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickUserPhotoNavigation();
      }
    });

    bottomNavigation.setSelectedItemId(R.id.navigation_home);
  }


  /**
   * Acts only while the background flag is off, so once it is saved as true, later calls do
   * nothing.
   */
  private void applyBackgroundMode() {
    SharedPreferences preferences = getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE);
    boolean isBackgroundEnable = preferences.getBoolean("Ala_Connect_Background", false);
    if (!isBackgroundEnable) {
      ComponentName cn = new ComponentName(LibraryActivity.context, NotificationListener.class);
      String flat = Settings.Secure.getString(LibraryActivity.context.getContentResolver(), "enabled_notification_listeners");
      // The secure setting is a list of flattened component names, so the check passes only when
      // this app's NotificationListener is among the enabled listeners.
      boolean enabled = flat != null && flat.contains(cn.flattenToString());
      boolean currentBlock = LibraryActivity.bleClass.getSyncStage() == 6;
      boolean connectable = LibraryActivity.bleClass.connectable;
      // Background collection is kept only when all three conditions hold: the listener is
      // enabled, the sync stage is 6, and the link is connectable. Then the collector is enabled,
      // the flag is saved as true and notifications are set up. Otherwise the collector is off,
      // the flag is saved as false, bluetoothDisabled is set and GATT is closed.
      if (currentBlock && connectable && enabled) {
        NotificationListener.collectorEnabled = true;
        SharedPreferences.Editor editor = getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();
        editor.putBoolean("Ala_Connect_Background", true).apply();
        LibraryActivity.bleClass.setupNotification();
      } else {
        NotificationListener.collectorEnabled = false;
        SharedPreferences.Editor editor = getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();
        editor.putBoolean("Ala_Connect_Background", false).apply();
        BLEClass.bluetoothDisabled = true;
        LibraryActivity.bleClass.closeGattQuietly();
      }
    }
  }

}
