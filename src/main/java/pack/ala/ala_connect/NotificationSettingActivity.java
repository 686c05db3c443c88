/*
 * Screen for choosing which launcher apps belong to the allowed notification package set.
 * NotificationSettingType, taken from the launching intent, picks the mode: "0" shows an allow
 * prompt and "1" shows the app list. Tapping the warrant layout switches to "1". In mode "1", each
 * onResume either falls back to the prompt view while the notification listener is off, or
 * rebuilds the list with the saved choices checked. The next button saves the checked packages in
 * mode "1" and closes the screen.
 */
package pack.ala.ala_connect;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import pack.ala.adapter.SelectAppAdapter;
import pack.ala.ala_ble.NotificationListener;

public class NotificationSettingActivity extends LibraryActivity
{
    public LinearLayout Notification_All_Layout,Notification_Allow_Layout,Notification_Warrant_Layout;

    public TextView nextTextView;

    public ListView Notification_select_app_ListView;

    /**
     * Mode string, "0" or "1". The warrant click changes it to "1", and onResume and the next
     * button branch on its current value.
     */
    public String NotificationSettingType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationsetting);

        NotificationSettingType = getIntent().getStringExtra("NotificationSettingType");

        initUI();
        initListener();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        StatusBarHelper.setStatusBarColor(NotificationSettingActivity.this,getResources().getColor(R.color.transparent));

        if(NotificationSettingType.equals("1"))
        {
            // The view returns to the prompt layout, but NotificationSettingType stays "1", so the
            // next onResume checks the listener again.
            if (!bleClass.isNotificationListenerEnabled()) initTextView("0");
            else
            {
                showPermission(NotificationSettingActivity.this,REQUEST_PERMISSIONS_SMS_CONNECT);
                initSelecteNotification();
            }
        }

    }

    /**
     * Collects launcher activities and reduces them to package names through a HashSet, since one
     * app can have several launcher entries. It resolves each package to ApplicationInfo and sorts
     * by display label. A package that disappears between the two queries throws
     * NameNotFoundException and is left out.
     */
    private void initSelecteNotification()
    {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

        HashSet<String> appSet = new HashSet<>(0);

        ArrayList<ApplicationInfo> appList = new ArrayList<>(0);

        for (ResolveInfo ri : list) appSet.add(ri.activityInfo.packageName);

        for (String packageName : appSet)
        {
            try
            {
                ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                appList.add(ai);
            }
            catch (PackageManager.NameNotFoundException ignored){}
        }

        Collections.sort(appList, new ApplicationInfo.DisplayNameComparator(pm));

        // The saved set is copied because a set returned by getStringSet must not be modified.
        // With nothing saved, NotificationListener.allowedPackages is the starting selection.
        ArrayList<String> mAllowedPackages = new ArrayList<>(getSharedPreferences(ROOT,MODE_PRIVATE).getStringSet("ala_connect_Notification_Set", NotificationListener.allowedPackages));
        SelectAppAdapter selectAppAdapter = new SelectAppAdapter(NotificationSettingActivity.this, appList, mAllowedPackages);

        Notification_select_app_ListView.setAdapter(selectAppAdapter);

    }


    @Override
    public void initUI()
    {
        Notification_All_Layout = findViewById(R.id.Notification_All_Layout);

        Notification_Allow_Layout = findViewById(R.id.Notification_Allow_Layout);
        Notification_Warrant_Layout = findViewById(R.id.Notification_Warrant_Layout);
        nextTextView = findViewById(R.id.nextTextView);

        Notification_select_app_ListView = findViewById(R.id.Notification_select_app_ListView);

        initTextView(NotificationSettingType);

    }

    /**
     * "0" shows the prompt with a cancel label. Any other value shows the full layout with a
     * finished label and calls bleClass.checkNotificationListener().
     */
    private void initTextView(String type)
    {

        if (type.equals("0"))
        {
            nextTextView.setText(getString(R.string.universal_operating_cancel)+ " >");

            Notification_Allow_Layout.setVisibility(View.VISIBLE);
            Notification_All_Layout.setVisibility(View.GONE);

        } else
        {
            nextTextView.setText(getString(R.string.universal_operating_finished)+ " >");

            Notification_Allow_Layout.setVisibility(View.GONE);
            Notification_All_Layout.setVisibility(View.VISIBLE);

            bleClass.checkNotificationListener();

        }

    }

    @Override
    public void initListener()
    {

        nextTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Saves only in mode "1" and only when the adapter reports a checked set;
                // otherwise the screen just closes.
                if(NotificationSettingType.equals("1"))
                {
                    if (SelectAppAdapter.getCheckedPackages() != null)
                    {
                        // 使用者的廣播選取
                        HashSet<String> allowedSet = new HashSet<>(SelectAppAdapter.getCheckedPackages());
                        getSharedPreferences(ROOT, MODE_PRIVATE).edit().putStringSet("ala_connect_Notification_Set", allowedSet).apply();

                        // 歸零 廣播訊息
                        getSharedPreferences(ROOT, MODE_PRIVATE).edit().putString("ala_connect_Notification","").apply();
                        getSharedPreferences(ROOT, MODE_PRIVATE).edit().putString("ala_connect_Notification_date", "0").apply();
                    }
                }

                BackNotificationSetting();


            }
        });

        Notification_Warrant_Layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The old list is detached here and rebuilt by onResume once the listener is found
                // enabled.
                Notification_select_app_ListView.setAdapter(null);
                NotificationSettingType = "1";
                initTextView(NotificationSettingType);
            }
        });

    }

    public void BackNotificationSetting()
    {
        finish();
    }

    @Override
    public void onBackPressed()
    {

        BackNotificationSetting();

    }


}
