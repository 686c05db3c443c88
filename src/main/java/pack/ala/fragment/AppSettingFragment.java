/*
 * Runs the settings screen, which covers profile and sign-out, daily activity targets,
 * notification access, animation and map choices, and legal links. onCreateView inflates the
 * layout once. Each onResume then resolves labels, binds views from rootView, fills them from the
 * current account's SharedPreferences and attaches click listeners, so labels must exist before
 * bindViews and views must be bound before setClickListeners. Target edits go through
 * showEditDialog, which validates input, saves it to the preferences held by LibraryActivity and
 * calls uploadTargets. Sign-out and target upload both send a RetrofitClass request and then poll
 * its static apiMessage on the handler every 250 ms until it is non-empty.
 */
package pack.ala.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.caltedex.alaui.dialog.AlaDialog;

import app.log.SettingsPrefs;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_ble.NotificationListener;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.LoginActivity;
import pack.ala.ala_connect.MyProfileActivity;
import pack.ala.ala_connect.NotificationCloseActivity;
import pack.ala.ala_connect.NotificationSettingActivity;
import pack.ala.ala_connect.R;
import pack.ala.ala_connect.ThirdPartySettingActivity;
import pack.ala.togglebutton.ToggleButton;

/**
 * Most state here is public, and the fragment both reads and writes static state in
 * LibraryActivity, such as context, sharedPreferences, AUTOSYNCHRONIZE and showAnimationInt, so
 * changes here are seen by code outside this class.
 */
public class AppSettingFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the passed text.
     */
    public static final String TEXT_FRAGMENT_KEY = "TEXT_FRAGMENT";
    /**
     * Copied into LibraryActivity.FragmentCodeTAG on every resume to mark this screen as the
     * current one.
     */
    public String fragmentCodeTag = "AppSettingFragment";
    public View rootView;
    public TextView profileView, stepView, sleepView, caloriesView, fitView, notificationView, versionView, mapView;
    public LinearLayout profileLayout, signOutLayout, stepLayout, sleepLayout, caloriesLayout, fitLayout, resetLayout, thirdPartyLayout;
    public LinearLayout notificationLayout, animationLayout, mapLayout, privacyLayout, securityLayout, contactLayout;
    public ToggleButton animationToggle;
    /**
     * mapIndex is the current position in mapNames. initialMapIndex keeps the value read when the
     * views were last bound, and the map click colours the label against it.
     */
    public int mapIndex, initialMapIndex;
    /**
     * animationIndex 0 means animation on and 1 means off, matching the order of onOffLabels.
     * initialAnimationIndex keeps the value loaded at bind time.
     */
    public int animationIndex, initialAnimationIndex;
    public List<Map<String, String>> entries = new ArrayList<Map<String, String>>();
    /**
     * Two labels, open then close. Its length sets the cycle of the animation toggle, so with two
     * entries the index alternates between 0 and 1.
     */
    public String[] onOffLabels;
    /**
     * Map provider names in index order. The SET_MAP preference stores an index into this array,
     * so stored values must stay within its length.
     */
    public String[] mapNames;
    /**
     * Reused during sign-out to launch NotificationCloseActivity when the notification collector
     * is running.
     */
    public Intent notificationCloseIntent = new Intent();
    /**
     * Fallback calorie target, used until bindViews replaces it with a value computed from the
     * stored weight, height and age.
     */
    public int defaultCalories = 2050;
    /**
     * Set in bindViews to the current account, or to the stored name plus a fixed mail domain when
     * no account is set.
     */
    public String accountName = "";

    public AppSettingFragment() {
        // Required empty public constructor.
    }

    /**
     * Polls for API replies. Each polling runnable posts itself here again every 250 ms until
     * RetrofitClass reports a reply code.
     */
    public Handler handler = new Handler();

    /**
     * Builds a fresh fragment carrying text in its arguments under TEXT_FRAGMENT_KEY. The instance
     * this is called on is left unchanged.
     */
    public AppSettingFragment newInstance(String text) {
        AppSettingFragment textFragment = new AppSettingFragment();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT_KEY, text);
        textFragment.setArguments(args);
        return textFragment;
    }

    /**
     * Hides the navigation bar with sticky immersive flags, and lays content out as if the bars
     * were absent so it does not shift when they appear or hide.
     */
    public void hideSystemUi() {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call, onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected
        // are not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Stops the refresh animation on LibraryActivity's shared refresh item when this screen
        // builds its menu.
        LibraryActivity.hideRefreshAnimation(LibraryActivity.getMainRefreshItem());
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_device, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment framework adds the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_app, container, false);

        // Replaces any layout params from the layout file, so the root fills its parent in both
        // directions.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The root is handed to LibraryActivity helpers for focus handling and display scaling
        // before it is returned.
        LibraryActivity.setWindowFocusChanged(rootView);
        LibraryActivity.adjustDisplayScaleStatic(rootView, getActivity());
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by title text. "changeTheme" is the title given in
        // onPrepareOptionsMenu, so both strings must stay the same for the switch to work.
        switch (item.getTitle().toString()) {
            case "changeTheme":
                // While either sync flag equals 1, only a wait notice is shown and the theme stays
                // as it is.
                if (LibraryActivity.AUTOSYNCHRONIZE == 1 || LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                    new AlaDialog(getActivity())
                            .addTitle(getString(R.string.universal_status_syncing))
                            .addText(getString(R.string.universal_status_pleaseWaiting))
                            .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    // The text names the target style, chosen by whether the stored night mode is
                    // currently MODE_NIGHT_NO.
                    new AlaDialog(getActivity())
                            .addTitle("切換風格")
                            .addText(AppUtils.newBuilderWith("切換至「")
                                    .append(SettingsPrefs.getNightMode(getContext()) == AppCompatDelegate.MODE_NIGHT_NO ? "暗黑風格」" : "經典風格」")
                                    .toString())
                            .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog dialog) {
                                    dialog.dismiss();
                                    // The theme changes only after the dialog has been dismissed.
                                    toggleTheme();
                                }
                            }).show();
                }
                break;
        }
        // Every item, including changeTheme, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The item is removed first, so a menu prepared again holds it once.
        menu.removeGroup(Menu.FIRST);
        // Added to group Menu.FIRST, the group removed just above, and always shown in the action
        // bar as an icon.
        MenuItem refresh = menu.add(Menu.FIRST, Menu.NONE, Menu.NONE, "changeTheme").setIcon(R.mipmap.loadingicon2);
        refresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Flips between MODE_NIGHT_NO and MODE_NIGHT_YES. Any stored value other than NO, such as
     * follow-system, becomes MODE_NIGHT_NO, because the test checks for NO alone.
     */
    private void toggleTheme() {
        int themeMode = (SettingsPrefs.getNightMode(getContext()) == AppCompatDelegate.MODE_NIGHT_NO) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        SettingsPrefs.setNightMode(getContext(), themeMode);
        // Set before recreate, which rebuilds the activity and with it this fragment.
        LibraryActivity.appReStart = true;
        getActivity().recreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        LibraryActivity.FragmentCodeTAG = fragmentCodeTag;
        // These labels are resolved before bindViews because bindViews indexes mapNames with the
        // stored map index.
        onOffLabels = new String[]{LibraryActivity.context.getString(R.string.universal_operating_open), LibraryActivity.context.getString(R.string.universal_operating_close)};
        mapNames = new String[]{LibraryActivity.context.getString(R.string.universal_vocabulary_google), LibraryActivity.context.getString(R.string.universal_vocabulary_baidu)};
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_operating_set));
        // Views are bound again and listeners attached again on every resume, so values changed in
        // other activities, such as the profile name, show on return.
        bindViews();
        setClickListeners();
        LibraryActivity.checkToken();
        // Read again on each resume, because listener access may have been granted or revoked in
        // system settings in the meantime.
        updateNotificationView(LibraryActivity.bleClass.isNotificationListenerEnabled());
    }

    private void setClickListeners() {
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                it.setClass(getActivity(), MyProfileActivity.class);
                it.putExtra(("ProfileType"), "0");
                // CLEAR_TOP reuses an existing MyProfileActivity in the task by clearing what sits
                // above it.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        // Sign-out is refused with a toast while LibraryActivity.isRefreshState is true.
        signOutLayout.setOnClickListener(new View.OnClickListener() { //登出
            @Override
            public void onClick(View view) {
                if (!LibraryActivity.isRefreshState) {
                    LayoutInflater inflater = (LayoutInflater) LibraryActivity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View dialogView = inflater.inflate(R.layout.dialog_exit,
                            (ViewGroup) LibraryActivity.context.findViewById(R.id.exitDLayout));
                    TextView titleView = dialogView.findViewById((R.id.titleView));
                    titleView.setText(getString(R.string.universal_userAccount_logOut) + "\n" + getString(R.string.universal_popUpMessage_continueExecution));

                    // The button with id cancelButton is labelled yes and performs sign-out. The
                    // one with id ensureButton is labelled no and only closes the dialog.
                    Button ensure = ((Button) dialogView.findViewById(R.id.cancelButton));
                    ensure.setText(getString(R.string.universal_operating_yes));
                    Button cancel = ((Button) dialogView.findViewById(R.id.ensureButton));
                    cancel.setText(getString(R.string.universal_operating_no));
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setView(dialogView).setCancelable(true);
                    // show returns the dialog so the button listeners below can dismiss it.
                    final AlertDialog dialog = builder.show();
                    dialogView.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            HashMap<String, Object> setting = new HashMap<>();
                            setting.put("token", LibraryActivity.loginToken);
                            // Request 1003 is sent with the login token, and its result is read
                            // from RetrofitClass.apiMessage in the runnable below.
                            RetrofitClass.api_ala(1003, setting);

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty apiMessage means no reply yet, so the runnable
                                    // posts itself again after 250 ms and keeps doing so until a
                                    // code appears.
                                    if (RetrofitClass.apiMessage.equals("")) {
                                        handler.postDelayed(this, 250);
                                    } else {
                                        Intent it = new Intent();
                                        // On reply "200", the stored e-mail and password are
                                        // blanked and the token marker is set to "NO" in both the
                                        // account's preferences and the DEFAULT preferences. The
                                        // in-memory loginToken is then cleared.
                                        if (RetrofitClass.apiMessage.equals("200")) {
                                            LibraryActivity.appReStart = true;
                                            LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE)
                                                    .edit()
                                                    .putString("_EMAIL", "")
                                                    .putString("_PASSWORD", "")
                                                    .putString(LibraryActivity.Api_Token_String, "NO")
                                                    .apply();
                                            LibraryActivity.context.getSharedPreferences(LibraryActivity.DEFAULT, Context.MODE_PRIVATE)
                                                    .edit()
                                                    .putString("_EMAIL", "")
                                                    .putString("_PASSWORD", "")
                                                    .putString(LibraryActivity.Api_Token_String, "NO")
                                                    .apply();
                                            LibraryActivity.loginToken = "";
                                            // If the notification collector is running,
                                            // NotificationCloseActivity is started. Otherwise the
                                            // BLE link is dropped directly.
                                            if (NotificationListener.collectorEnabled) {
                                                notificationCloseIntent.setClass(getActivity(), NotificationCloseActivity.class);
                                                startActivity(notificationCloseIntent);
                                            } else {
                                                LibraryActivity.bleClass.disconnect();
                                            }
                                            it.setClass(getActivity(), LoginActivity.class);
                                            it.putExtra("StartType", "0");
                                        } else {
                                            // Any other code shows RetrofitClass.errorMessage and
                                            // still moves to LoginActivity, but without the
                                            // StartType extra.
                                            Toast.makeText(getContext(), RetrofitClass.errorMessage + "  ", Toast.LENGTH_SHORT).show();
                                            it.setClass(getActivity(), LoginActivity.class);
                                        }
                                        // Both outcomes finish the hosting activity after starting
                                        // LoginActivity, so back does not return to this settings
                                        // screen.
                                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(it);
                                        getActivity().finish();
                                    }
                                }
                            });
                        }
                    });
                    dialogView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Shown instead of the confirmation dialog while a refresh is running.
                    Toast.makeText(getActivity(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                }
            }
        });
        stepLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 edits the step target. The stored value, with a default of 5000, is
                // passed as the prefilled text.
                showEditDialog(getString(R.string.universal_lifeTracking_targetStep), LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_STEP", 5000) + "", 1);
            }
        });
        sleepLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sleep is stored in seconds and shown in whole hours: 28800 / 3600 gives 8, and
                // integer division drops any remainder, so 27000 shows as 7.
                showEditDialog(getString(R.string.universal_lifeTracking_targetSleepTime), LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", 8 * 3600) / 3600 + "", 2);
            }
        });
        caloriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calorie default falls back to defaultCalories as computed in bindViews.
                showEditDialog(getString(R.string.universal_lifeTracking_targetCalories), LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", defaultCalories) + "", 3);
            }
        });
        fitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fit time is stored in seconds and edited in minutes, so the default 1200 is
                // shown as 20.
                showEditDialog(getString(R.string.universal_lifeTracking_targetFitTime), LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", 20 * 60) / 60 + "", 4);
            }
        });
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_exit,
                        (ViewGroup) getActivity().findViewById(R.id.exitDLayout));
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).setCancelable(true)
                        .show();
                TextView titleView = dialogView.findViewById((R.id.titleView));
                titleView.setText(getString(R.string.universal_operating_restoreDefaults));

                // As in sign-out, cancelButton is labelled yes and applies the reset, while
                // ensureButton only closes the dialog.
                Button ensure = ((Button) dialogView.findViewById(R.id.cancelButton));
                ensure.setText(getString(R.string.universal_operating_yes));
                Button cancel = ((Button) dialogView.findViewById(R.id.ensureButton));
                cancel.setText(getString(R.string.universal_operating_cancel));
                dialogView.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each target view is coloured colorEditChange to mark the reset, whether
                        // or not its value actually differed.
                        stepView.setTextColor(getResources().getColor(R.color.colorEditChange));
                        stepView.setText(String.valueOf(5000) + getString(R.string.universal_lifeTracking_step));
                        sleepView.setTextColor(getResources().getColor(R.color.colorEditChange));
                        sleepView.setText(String.valueOf(8) + getString(R.string.universal_time_hour));
                        caloriesView.setTextColor(getResources().getColor(R.color.colorEditChange));
                        caloriesView.setText(String.valueOf(defaultCalories) + getString(R.string.universal_userProfile_calories));
                        fitView.setTextColor(getResources().getColor(R.color.colorEditChange));
                        fitView.setText(String.valueOf(20) + getString(R.string.universal_time_minute));
                        // The defaults are 5000 steps, 8 h (28800 s) of sleep, defaultCalories,
                        // and 20 min (1200 s) of fit time. SYNC-SYNC_TARGET is raised to mark the
                        // targets for sync, but no upload request is made here, unlike a single
                        // edit.
                        LibraryActivity.sharedPreferences.edit().
                                putInt("TODAY_TARGET-GOAL_STEP", 5000)
                                .putInt("TODAY_TARGET-GOAL_SLEEP", 8 * 3600)
                                .putInt("TODAY_TARGET-GOAL_CALORISE", defaultCalories)
                                .putInt("TODAY_TARGET-GOAL_FIT", 20 * 60)
                                .putBoolean("SYNC-SYNC_TARGET", true).apply();
                        // Only AUTOSYNCHRONIZE is zeroed here, and AUTOSYNCHRONIZE_SUB is left as
                        // it is.
                        LibraryActivity.AUTOSYNCHRONIZE = 0;
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        thirdPartyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                it.setClass(getActivity(), ThirdPartySettingActivity.class);
                // CLEAR_TOP reuses an existing ThirdPartySettingActivity in the task.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });
        notificationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press asks for notification access. Returning false leaves the event
                // marked as not consumed.
                LibraryActivity.bleClass.requestNotificationPermission();
                return false;
            }
        });
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it;
                // NotificationSettingType is "0" when listener access is off and "1" when it is
                // on.
                if (!LibraryActivity.bleClass.isNotificationListenerEnabled()) {
                    it = new Intent();
                    it.setClass(getActivity(), NotificationSettingActivity.class);
                    it.putExtra(("NotificationSettingType"), "0");
                } else {
                    it = new Intent();
                    it.setClass(getActivity(), NotificationSettingActivity.class);
                    it.putExtra(("NotificationSettingType"), "1");
                }
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                // Refreshed right after starting the activity, so it still shows the state from
                // before any change made there. onResume refreshes it again on return.
                updateNotificationView(LibraryActivity.bleClass.isNotificationListenerEnabled());
            }
        });
        animationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With two labels the index alternates 0, 1, 0, where 0 means on.
                animationIndex = (animationIndex + 1) % onOffLabels.length;
                animationToggle.setToggleStatus((animationIndex == 0));
                // Off is shown by fading the toggle to 30 % opacity.
                animationToggle.setAlpha((animationIndex == 0) ? 1.0f : 0.3f);
                // The choice is saved as SET_ANIMATION in the SET_CONNECT preferences and mirrored
                // in LibraryActivity's static fields, so code reading either source sees the new
                // value.
                switch (animationIndex) {
                    case 0:
                        LibraryActivity.context.getSharedPreferences("SET_CONNECT", Context.MODE_PRIVATE).edit().putBoolean("SET_ANIMATION", true).apply();
                        LibraryActivity.showAnimationSetting = true;
                        LibraryActivity.showAnimationInt = animationIndex;
                        break;
                    case 1:
                        LibraryActivity.context.getSharedPreferences("SET_CONNECT", Context.MODE_PRIVATE).edit().putBoolean("SET_ANIMATION", false).apply();
                        LibraryActivity.showAnimationSetting = false;
                        LibraryActivity.showAnimationInt = animationIndex;
                        break;
                }
            }
        });

        mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The colour is picked from the next index before mapIndex changes: white when the
                // next map is the one loaded at bind time, colorEditChange otherwise. For example,
                // with initial 0 and current 0 the next index is 1, the names differ, and the
                // change colour is used.
                mapView.setTextColor((mapNames[initialMapIndex].equals(mapNames[(mapIndex + 1) % mapNames.length])) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorEditChange));
                // The assignment inside the subscript advances mapIndex, so for example 1 becomes
                // (1 + 1) % 2 = 0.
                mapView.setText(mapNames[mapIndex = (mapIndex + 1) % mapNames.length]);
                // Saved at once, so the next bindViews starts from this index.
                LibraryActivity.context.getSharedPreferences("SET_CONNECT", Context.MODE_PRIVATE).edit().putInt("SET_MAP", mapIndex).apply();
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy page with whichever installed app handles a VIEW intent for
                // this URL.
                Uri uri = Uri.parse("http://www.company.example/action-privacy.htm");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        securityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.company.example/action-copyright.htm");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the contact page through a VIEW intent in the same way.
                Uri uri = Uri.parse("http://www.company.example/action-contact.htm");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    private void updateNotificationView(Boolean launched) {
        // Shows a ">" arrow when listener access is on, and the no-permission text otherwise.
        notificationView.setText(launched ? ">" : getString(R.string.universal_popUpMessage_noPermission));
    }

    private void bindViews() {
        profileLayout = (LinearLayout) rootView.findViewById(R.id.Settings_User_profile_Layout);
        signOutLayout = (LinearLayout) rootView.findViewById(R.id.Settings_User_signout_Layout);
        profileView = (TextView) rootView.findViewById(R.id.Settings_User_profile_View);
        stepLayout = (LinearLayout) rootView.findViewById(R.id.Settings_LifeTarget_step_Layout);
        sleepLayout = (LinearLayout) rootView.findViewById(R.id.Settings_LifeTarget_sleep_Layout);
        caloriesLayout = (LinearLayout) rootView.findViewById(R.id.Settings_LifeTarget_calories_Layout);
        fitLayout = (LinearLayout) rootView.findViewById(R.id.Settings_LifeTarget_fit_Layout);
        resetLayout = (LinearLayout) rootView.findViewById(R.id.Settings_LifeTarget_reset_Layout);
        thirdPartyLayout = (LinearLayout) rootView.findViewById(R.id.Settings_App_ThirdParty_Layout);
        stepView = (TextView) rootView.findViewById(R.id.Settings_LifeTarget_step_View);
        sleepView = (TextView) rootView.findViewById(R.id.Settings_LifeTarget_sleep_View);
        caloriesView = (TextView) rootView.findViewById(R.id.Settings_LifeTarget_calories_View);
        fitView = (TextView) rootView.findViewById(R.id.Settings_LifeTarget_fit_View);
        notificationLayout = (LinearLayout) rootView.findViewById(R.id.Settings_App_Notiflcation_Layout);
        notificationView = (TextView) rootView.findViewById(R.id.Settings_App_Notiflcation_View);
        animationLayout = (LinearLayout) rootView.findViewById(R.id.Settings_App_Animation_Layout);
        mapLayout = (LinearLayout) rootView.findViewById(R.id.Settings_App_Map_Layout);
        versionView = (TextView) rootView.findViewById(R.id.Settings_App_Version_View);
        animationToggle = (ToggleButton) rootView.findViewById(R.id.Settings_App_Animation_View);
        mapView = (TextView) rootView.findViewById(R.id.Settings_App_Map_View);
        privacyLayout = (LinearLayout) rootView.findViewById(R.id.Settings_Legal_Privacy_Layout);
        securityLayout = (LinearLayout) rootView.findViewById(R.id.Settings_Legal_Security_Layout);
        contactLayout = (LinearLayout) rootView.findViewById(R.id.Settings_Legal_Contact_Layout);
        // Points LibraryActivity.sharedPreferences at the current account's file, so every later
        // read and write of targets in this fragment goes to that account.
        LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);
        // When currentAccount is empty, the stored NAME (default "Name") followed by a fixed mail
        // domain is used. Otherwise the account name itself is used.
        accountName = LibraryActivity.currentAccount.equals("") ?
                LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE).getString("NAME", "Name") + "@company.example" :
                LibraryActivity.currentAccount;
        // Estimated daily energy from stored weight, height and age, scaled by 1.37. With the
        // defaults: 650 + 1093.75 − 155 + 5 = 1593.75, and 1593.75 × 1.37 = 2183.4375. This is
        // formatted as "2183.44" (a locale comma becomes a dot before parsing) and cast to 2183.
        defaultCalories = (int) Double.parseDouble(String.format("%.2f", ((10 * LibraryActivity.sharedPreferences.getInt("WEIGHT", 65) + 6.25 * LibraryActivity.sharedPreferences.getInt("HEIGHT", 175)
                - 5 * LibraryActivity.sharedPreferences.getInt("AGE", 31) + 5) * 1.37)).replace(",", "."));

        // The name is followed by ">" as a row arrow.
        profileView.setText(LibraryActivity.sharedPreferences.getString("NAME", "NoName") + ">");
        stepView.setText(String.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_STEP", 5000)) + getString(R.string.universal_lifeTracking_step));
        // Stored seconds are divided down to whole hours for display, as in the sleep dialog.
        sleepView.setText(String.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", 8 * 3600) / 3600) + getString(R.string.universal_time_hour));
        caloriesView.setText(String.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", defaultCalories)) + getString(R.string.universal_userProfile_calories));
        // Stored seconds are divided down to whole minutes for display.
        fitView.setText(String.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", 20 * 60) / 60) + getString(R.string.universal_time_minute));
        versionView.setText(LibraryActivity.version + "");
        // Both indices start from the saved values, so later changes are measured against what was
        // stored when the views were bound.
        animationIndex = initialAnimationIndex = LibraryActivity.showAnimationInt;
        mapIndex = initialMapIndex = LibraryActivity.context.getSharedPreferences("SET_CONNECT", Context.MODE_PRIVATE).getInt("SET_MAP", 0);
        animationToggle.setToggleStatus(animationIndex == 0);
        animationToggle.setAlpha((animationIndex == 0) ? 1.0f : 0.3f);
        // The stored SET_MAP index is used directly as an index into the two-entry mapNames array.
        mapView.setText(mapNames[mapIndex]);


    }

    /**
     * Opens an input dialog prefilled with value. Type 0 uses the name layout, whose two buttons
     * only close it. Types 1 to 4 edit the step, sleep, calorie and fit targets, and validate and
     * save them on confirm.
     */
    private void showEditDialog(String title, String value, final int type) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        if (type == 0) {
            final View dialogView = inflater.inflate(R.layout.dialog_edit_name,
                    (ViewGroup) getActivity().findViewById(R.id.warningDLayout));
            // The dialog_soft_input style is applied to both dialog variants.
            final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.dialog_soft_input).setView(dialogView).setCancelable(true)
                    .show();

            final EditText editText = ((EditText) dialogView.findViewById(R.id.editDialognameView));
            // The input is limited to five characters, so the largest number that can be typed is
            // 99999.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            editText.setText(value);

            TextView titleView = dialogView.findViewById((R.id.titleView));
            titleView.setText(title);

            // As elsewhere, ensureButton is labelled cancel and cancelButton is labelled confirm.
            TextView ensureButton = ((TextView) dialogView.findViewById(R.id.ensureButton));
            ensureButton.setText(getString(R.string.universal_operating_cancel));
            dialogView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(dialogView);
                    dialog.dismiss();
                }
            });

            TextView cancelButton = ((TextView) dialogView.findViewById(R.id.cancelButton));
            cancelButton.setText(getString(R.string.universal_operating_confirm));
            dialogView.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(dialogView);
                    dialog.dismiss();
                }
            });
        } else {
            final View dialogView = inflater.inflate(R.layout.dialog_edit,
                    (ViewGroup) getActivity().findViewById(R.id.warningDLayout));
            // Not cancelable, so only its two buttons close this dialog.
            final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.dialog_soft_input).setView(dialogView).setCancelable(false)
                    .show();

            final EditText editText = ((EditText) dialogView.findViewById(R.id.editDialogView));
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            editText.setText(value);

            TextView titleView = dialogView.findViewById((R.id.titleView));
            titleView.setText(title);

            TextView ensureButton = ((TextView) dialogView.findViewById(R.id.ensureButton));
            ensureButton.setText(getString(R.string.universal_operating_cancel));
            dialogView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(dialogView);
                    dialog.dismiss();
                }
            });

            TextView cancelButton = ((TextView) dialogView.findViewById(R.id.cancelButton));
            cancelButton.setText(getString(R.string.universal_operating_confirm));
            dialogView.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String inputString = editText.getText().toString();
                    // Empty input or any space is rejected before parsing. The dialog still closes
                    // below.
                    if (inputString.length() < 1 || inputString.contains(" ")) {
                        Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat), Toast.LENGTH_SHORT).show();
                    } else switch (type) {
                        case 1:
                            int step = Integer.valueOf(inputString);
                            // The step target must be between 1000 and 50000 inclusive.
                            if (step < 1000 || step > 50000) {
                                Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat) + " 1000 ~ 50000", Toast.LENGTH_SHORT).show();
                            } else {
                                // The colour compares the typed text with the prefilled string
                                // rather than numbers, so "05000" against "5000" counts as a
                                // change.
                                stepView.setTextColor(!inputString.equals(value) ? getResources().getColor(R.color.colorEditChange) : getResources().getColor(R.color.colorEditShow));
                                stepView.setText(String.valueOf(step) + getString(R.string.universal_lifeTracking_step));
                                // Each valid edit saves its value, raises SYNC-SYNC_TARGET, zeroes
                                // both sync flags and then uploads all four targets.
                                LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_STEP", step).apply();
                                LibraryActivity.sharedPreferences.edit().putBoolean("SYNC-SYNC_TARGET", true).apply();
                                LibraryActivity.AUTOSYNCHRONIZE_SUB = LibraryActivity.AUTOSYNCHRONIZE = 0;
                                uploadTargets();
                            }
                            break;
                        case 2:
                            int sleep = Integer.valueOf(inputString);
                            // Sleep is entered in hours from 2 to 18 and stored as seconds, so 7
                            // becomes 25200.
                            if (sleep > 18 || sleep < 2) {
                                Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat) + " 2 ~ 18", Toast.LENGTH_SHORT).show();
                            } else {
                                sleepView.setTextColor(!inputString.equals(value) ? getResources().getColor(R.color.colorEditChange) : getResources().getColor(R.color.colorEditShow));
                                sleepView.setText(String.valueOf(sleep) + getString(R.string.universal_time_hour));
                                LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_SLEEP", sleep * 3600).apply();
                                LibraryActivity.sharedPreferences.edit().putBoolean("SYNC-SYNC_TARGET", true).apply();
                                LibraryActivity.AUTOSYNCHRONIZE_SUB = LibraryActivity.AUTOSYNCHRONIZE = 0;
                                uploadTargets();
                            }
                            break;
                        case 3:
                            int calories = Integer.valueOf(inputString);
                            // The calorie target must be between 500 and 10000 inclusive, and it
                            // is stored as typed.
                            if (calories < 500 || calories > 10000) {
                                Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat) + " 500 ~ 10000", Toast.LENGTH_SHORT).show();
                            } else {
                                caloriesView.setTextColor(!inputString.equals(value) ? getResources().getColor(R.color.colorEditChange) : getResources().getColor(R.color.colorEditShow));
                                caloriesView.setText(String.valueOf(calories) + getString(R.string.universal_userProfile_calories));
                                LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_CALORISE", calories).apply();
                                LibraryActivity.sharedPreferences.edit().putBoolean("SYNC-SYNC_TARGET", true).apply();
                                LibraryActivity.AUTOSYNCHRONIZE_SUB = LibraryActivity.AUTOSYNCHRONIZE = 0;
                                uploadTargets();
                            }
                            break;
                        case 4:
                            int fit = Integer.valueOf(inputString);
                            // Fit time is entered in minutes from 10 to 1080 and stored as
                            // seconds, so 30 becomes 1800.
                            if (fit < 10 || fit > 1080) {
                                Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_wrongFormat) + " 10 ~ 1080", Toast.LENGTH_SHORT).show();
                            } else {
                                fitView.setTextColor(!inputString.equals(value) ? getResources().getColor(R.color.colorEditChange) : getResources().getColor(R.color.colorEditShow));
                                fitView.setText(String.valueOf(fit) + getString(R.string.universal_time_minute));
                                LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_FIT", fit * 60).apply();
                                LibraryActivity.sharedPreferences.edit().putBoolean("SYNC-SYNC_TARGET", true).apply();
                                LibraryActivity.AUTOSYNCHRONIZE_SUB = LibraryActivity.AUTOSYNCHRONIZE = 0;
                                uploadTargets();
                            }
                            break;
                    }
                    // Runs after every confirm, valid or not, so a rejected value leaves only the
                    // toast on screen.
                    hideKeyboard(dialogView);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Uses the window token of the dialog view. HIDE_NOT_ALWAYS hides the keyboard unless it was
     * forced open.
     */
    private void hideKeyboard(View view) {
        InputMethodManager input = (InputMethodManager) LibraryActivity.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sends all four editable targets, read from the account's preferences with the same defaults
     * used for display, together with six fixed values, as request 1014.
     */
    private void uploadTargets() {
        HashMap<String, Object> targets = new HashMap<>();
        // Each helper call takes a preference key, its default, the map to fill and the request
        // field name.
        AppUtils.putPrefIntAsString(LibraryActivity.sharedPreferences, "TODAY_TARGET-GOAL_FIT", 20 * 60, targets, "targetFitTime");
        AppUtils.putPrefIntAsString(LibraryActivity.sharedPreferences, "TODAY_TARGET-GOAL_CALORISE", defaultCalories, targets, "targetCalories");
        AppUtils.putPrefIntAsString(LibraryActivity.sharedPreferences, "TODAY_TARGET-GOAL_SLEEP", 8 * 3600, targets, "targetSleep");
        AppUtils.putPrefIntAsString(LibraryActivity.sharedPreferences, "TODAY_TARGET-GOAL_STEP", 5000, targets, "targetStep");
        targets.put("targetElevGain", "35");        //爬升高度 寫死
        targets.put("targetDistance", "1000");        //距離 寫死
        targets.put("targetFatRate", "20");    //脂肪率 寫死
        targets.put("targetMuscleRate", "50");    //肌率 寫死
        targets.put("targetVisceralFat", "5");    //內臟脂肪 寫死
        targets.put("targetBodyWeight", "70");    //體重 寫死
        // The target map is wrapped as a JSONObject and nested under "target" next to the token.
        JSONObject jobject = new JSONObject(targets);
        HashMap<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("token", LibraryActivity.loginToken);
        jsonObject.put("target", jobject);
        RetrofitClass.api_ala(1014, jsonObject);

        // Same 250 ms polling as logout. Any reply code but "200" shows the error message in a
        // toast.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // As in sign-out, an empty apiMessage causes another check after 250 ms.
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.postDelayed(this, 250);
                } else {
                    // Codes "402" and any other non-"200" code show the same cloud message, while
                    // "200" shows nothing.
                    if (RetrofitClass.apiMessage.equals("402")) {
                        Toast.makeText(LibraryActivity.context, LibraryActivity.showCloudMeassage(LibraryActivity.context, RetrofitClass.errorMessage), Toast.LENGTH_SHORT).show();
                    } else if (RetrofitClass.apiMessage.equals("200")) {

                    } else {
                        Toast.makeText(LibraryActivity.context, LibraryActivity.showCloudMeassage(LibraryActivity.context, RetrofitClass.errorMessage), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
