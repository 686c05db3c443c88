/*
 * Lists the third-party services the account can link, each with an on/off setting, and switches a
 * service through an API call whose result is polled. onResume rebuilds the static name, image and
 * setting lists from the account's preferences and attaches the adapter. A tap either opens the
 * web screen to register or calls thirdPartySet, which sends request 1008 and polls
 * RetrofitClass.apiMessage on apiActivityHandler until a result arrives. Key
 * "THIRD_PARTY_SET-<name>" holds the switch state, and key "THIRD_PARTY_REGISTER-<name>" holds the
 * registration code, where "NO" means none.
 */
package pack.ala.ala_connect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;

import widget.list.adapter.ThirdPartyAdapter;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.togglebutton.ToggleButton;

public class ThirdPartySettingActivity extends LibraryActivity {
  public LinearLayout Space_All_Layout;
  public TextView SpaceTitleText;
  public TextView SpaceTitleNext;
  public ListView Space_ListView;
  /**
   * The lists are parallel by row index: entry i of List_Name, List_Image and List_Setting
   * describe the same row. initList clears and refills them together, and the tap handlers read
   * them by the clicked position.
   */
  public static ArrayList<String> List_Name = new ArrayList<>();
  public static ArrayList<Integer> List_Image = new ArrayList<>();
  public static ArrayList<Integer> List_Setting = new ArrayList<>();
  public static ArrayList<ToggleButton> ThirdPartyToggle = new ArrayList<>();
  public SharedPreferences sharedPreferences;
  public Handler apiActivityHandler = new Handler();
  /**
   * Agency code sent with the switch request: "0" or "1" for the two names the tap handler knows.
   * If the tapped name matches neither, the value from the previous tap (or "-1" on the first) is
   * sent.
   */
  public String thirdPartyAgency ="-1";
  public FrameLayout  Space_LoadingFLayout;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_space);
    // The preference file is named after currentAccount, so each signed-in account keeps its own
    // switch states and registration codes.
    sharedPreferences = getSharedPreferences(currentAccount, Context.MODE_PRIVATE);
    initUI();
    initListener();
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public void onDestroy() {
    // Removes every queued poll Runnable, so thirdPartySet's loop stops and does not touch the
    // views of a destroyed activity.
    apiActivityHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    StatusBarHelper.setStatusBarColor(this, this.getResources().getColor(R.color.transparent));
    // The lists are reread from preferences on every resume, so changes made while another screen,
    // such as the web page, was in front show up here.
    initList();
  }

  @Override
  public void initUI() {
    Space_All_Layout = findViewById(R.id.Space_All_Layout);
    Space_LoadingFLayout = findViewById(R.id.Space_LoadingFLayout);
    SpaceTitleText = findViewById(R.id.SpaceTitleText);
    SpaceTitleText.setText(getString(R.string.universal_userProfile_thirdPartyUsage));
    SpaceTitleNext = findViewById(R.id.SpaceTitleNext);
    SpaceTitleNext.setText(getString(R.string.universal_operating_finished) + " >");
    SpaceTitleNext.setVisibility(View.VISIBLE);
    Space_ListView = findViewById(R.id.Space_ListView);
  }

  @Override
  public void initListener() {
    SpaceTitleNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

  }

  public void initList() {

    // Detaches the old adapter before the backing lists are cleared, so the list view is not drawn
    // from half-built lists.
    Space_ListView.setAdapter(null);
    List_Image.clear();
    List_Name.clear();
    List_Setting.clear();
    ThirdPartyToggle.clear();
    List_Image.add(R.mipmap.thirdparty_strava);
    List_Name.add("strava");

    for (int i=0; i<List_Name.size(); i++) {
      // A missing key reads as 0 (off), so List_Setting holds 0 or 1 for each name, in List_Name
      // order.
      List_Setting.add(sharedPreferences.getInt("THIRD_PARTY_SET-"+List_Name.get(i),0));
    }

    Space_ListView.setAdapter(new ThirdPartyAdapter(this));
    Space_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(List_Name.get(position).equals("strava")) {
          thirdPartyAgency = "0";
        }else if(List_Name.get(position).equals("runkeep")){
          thirdPartyAgency = "1";
        }

        // Flips the stored state: 0 gives 1 (turn on) and 1 gives 0 (turn off).
        int mytoggle = (List_Setting.get(position)+1)%2;
        if(mytoggle == 1){
          // When turning on with no saved registration code (the "NO" default), the web page for
          // that name opens and no API call is made. Otherwise the saved code is sent with switch
          // "1".
          if(sharedPreferences.getString("THIRD_PARTY_REGISTER-"+List_Name.get(position), "NO").equals("NO")){
            Intent intent = new Intent();
            intent.setClass(ThirdPartySettingActivity.this, ActivityWebActivity.class);
            intent.putExtra("WebType", List_Name.get(position));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
          }else{
            thirdPartySet(thirdPartyAgency, sharedPreferences.getString("THIRD_PARTY_REGISTER-"+List_Name.get(position), "NO"), String.valueOf(mytoggle), position);
          }
        }else {
          // Turning off sends the current code, then at once resets the saved code to "NO" without
          // waiting for the poll. The next switch-on therefore goes through the web page again.
          thirdPartySet(thirdPartyAgency, sharedPreferences.getString("THIRD_PARTY_REGISTER-"+List_Name.get(position), "NO"), String.valueOf(mytoggle), position);
          sharedPreferences.edit().putString("THIRD_PARTY_REGISTER-"+List_Name.get(position),"NO").apply();
        }
      }
    });

    Space_ListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A long press opens the row's web page whatever its current state.
        Intent intent = new Intent();
        intent.setClass(ThirdPartySettingActivity.this, ActivityWebActivity.class);
        intent.putExtra("WebType", List_Name.get(position));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
      }
    });
  }

  /**
   * Shows the loading overlay and sends request 1008 with the token, agency, switch value and
   * code. It then polls for the reply on apiActivityHandler. ListPosition indexes the parallel
   * lists for the result.
   */
  private void thirdPartySet(final String thirdPartyAgency, final String thirdpartyid, final String mytoggle, final int ListPosition ) {
    Space_LoadingFLayout.setVisibility(View.VISIBLE);
    final HashMap<String, Object> input = new HashMap<>();
    input.put("token", loginToken);
    input.put("thirdPartyAgency", thirdPartyAgency);
    input.put("switch", mytoggle);
    input.put("code", thirdpartyid);
    RetrofitClass.api_ala(1008, input);
    // Poll every 250 ms until the API call has a result
    apiActivityHandler.post(new Runnable() {
      @Override
      public void run() {
        // Calling removeCallbacks before each re-post keeps a single copy of the poll queued.
        // "401" or "402" shows the cloud error and starts a token refresh, leaving the switch
        // unchanged.
        if (RetrofitClass.apiMessage.equals("")) {
          apiActivityHandler.removeCallbacks(this);
          apiActivityHandler.postDelayed(this, 250);
        }else if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")){
          apiActivityHandler.removeCallbacks(this);
          Space_LoadingFLayout.setVisibility(View.GONE);
          Toast.makeText(ThirdPartySettingActivity.this, showCloudMeassage(ThirdPartySettingActivity.this, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
          refreshToken(context, new Handler(), loginToken, loginTimestamp, true);
        }else if (RetrofitClass.apiMessage.equals("200")) {
          apiActivityHandler.removeCallbacks(this);
          Space_LoadingFLayout.setVisibility(View.GONE);
          // Only a "200" reply changes the in-memory setting, the row's toggle and the saved
          // "THIRD_PARTY_SET-" value. After any other result, the row keeps its previous state.
          List_Setting.set(ListPosition, Integer.valueOf(mytoggle));
          ThirdPartyAdapter.updateToggle(ListPosition);
          sharedPreferences.edit().putInt("THIRD_PARTY_SET-"+ List_Name.get(ListPosition), Integer.valueOf(mytoggle)).apply();
        } else {//註冊失敗
          // Any reply other than empty, 401, 402 or 200 is a failure. The error is shown and the
          // saved code is reset to "NO", so the next switch-on registers again through the web
          // page.
          apiActivityHandler.removeCallbacks(this);
          Space_LoadingFLayout.setVisibility(View.GONE);
          Toast.makeText(ThirdPartySettingActivity.this, showCloudMeassage(ThirdPartySettingActivity.this, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
          sharedPreferences.edit().putString("THIRD_PARTY_REGISTER-"+List_Name.get(ListPosition), "NO").apply();
        }
      }
    });
  }

}
