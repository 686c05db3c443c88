/*
 * Shows the signed-in account's sport records as a paged list fetched from a cloud API, with
 * pull-to-refresh, loading more rows on scroll, a search filter switched from the menu, tap to
 * open a record's history screen and long press to delete a record. Requests go out through static
 * RetrofitClass calls. The request methods outside SportDetailTask then poll
 * RetrofitClass.apiMessage on apiHandler until a response code appears, and branch on "200", "402"
 * or anything else. LibraryActivity.VER_Api chooses between two request formats and two row
 * formats, read from "dateList_*" or "dateListV2_*" map entries. onCreateView must run before the
 * rest, since it sets listview, swipeLayout and sharedPreferences, and the flags isRefresh,
 * bottonRefresh and canOnClick keep loads and taps from overlapping.
 */
package pack.ala.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.ActivityHistoryActivity;
import pack.ala.ala_connect.ActivitySearch;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

/**
 * Registered as swipeLayout's refresh listener in onCreateView, so a pull-down gesture on the list
 * calls onRefresh.
 */
public class ActivityFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Written into LibraryActivity.FragmentCodeTAG on every onResume.
     */
    private String codeTAG = "ActivityFragment";
    private View rootView;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Saved in onCreateOptionsMenu and null until then, which is why every icon update checks it
     * first.
     */
    private Menu Activitymenu;
    /**
     * Spinner overlay shown and hidden only through uiWait.
     */
    private LinearLayout activityprogressBar;
    private ListView listview;
    /**
     * Per-account preferences file named by LibraryActivity.currentAccount; here it supplies
     * "FILE_LIST", "UNIT" and the "-equitmentSN" keys.
     */
    private SharedPreferences sharedPreferences;
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * Set true on the first long press and returned by onItemLongClick; nothing in this class sets
     * it back to false.
     */
    private Boolean LongClick = false;

    /**
     * Rows currently shown, one map of string fields per record; initList swaps in a new ArrayList
     * and refreshSportList appends each fetched page.
     */
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

    /**
     * True from initList until refreshSportList runs; onRefresh ignores swipe gestures while it is
     * set.
     */
    private boolean isRefresh = false;
    /**
     * False while a page load started by scrolling is in flight, so repeated onScroll callbacks at
     * the bottom do not send more requests; refreshSportList sets it back to true.
     */
    private boolean bottonRefresh = true;
    /**
     * Mirrors the last uiWait argument; item taps are ignored while it is false.
     */
    private boolean canOnClick=true;
    /**
     * Both handlers bind to the looper of the thread that constructs the fragment; onDestroy drops
     * everything queued on them.
     */
    private Handler apiHandler = new Handler();
    private Handler HistoryHandler = new Handler();
    /**
     * Zero-based page sent with the next list request; getSportList moves it forward only when
     * more rows remain on the server.
     */
    private int listpageNow = 0;
    /**
     * Page size sent as "pageCounts" on every list request.
     */
    private int listpageCounts = 20;
    /**
     * Total row count reported by the last successful list response; the scroll listener compares
     * the shown row count against it to decide whether another page exists.
     */
    private int listTotalCounts = 0;
    /**
     * First visible row saved when scrolling stops, or the last loaded row before a page load;
     * refreshSportList scrolls back to it after replacing the adapter.
     */
    private int mPosition = 0;
    /**
     * Unit label for kilometres or miles, from the "UNIT" preference (0 kilometres, 1 miles); set
     * in onResume and again for each V2 row in getView.
     */
    private String UNIT = "";

    /**
     * Parameter map shared by the request methods; each one clears it before filling it.
     */
    private HashMap<String, Object> sportMap = new HashMap<String, Object>();
    /**
     * Splits "FILE_LIST" on "-" and returns the position of the last entry equal to input, or -1
     * when none matches. For example, with FILE_LIST "a-b-c" an input of "b" gives 1. The result
     * goes out as the "INDEX" extra to the history screen.
     */
    private int getSportIndex(String input){
        int index = -1 ;
        String[] array = sharedPreferences.getString("FILE_LIST","").split("-");
        for(int i = 0 ; i < array.length ; i++){
            if(array[i].equals(input)){
                index = i;
            }
        }
        return index ;
    }
    /**
     * Scratch buffer that each getV2Time call overwrites.
     */
    private String reV2Time="";
    /**
     * Scratch fields used by removeSportData to rebuild "FILE_LIST".
     */
    String[] array ;
    String sarray = "";
    /**
     * Turns a string that starts with "yyyyMMdd" into "yyyy-MM-dd" plus a time part; type 0 adds
     * the start of the day, type 1 the end of the day, and any other value adds no time. An input
     * shorter than eight characters throws StringIndexOutOfBoundsException from substring.
     */
    private String getV2Time(String data,int type1Type0){
        reV2Time = data.substring(0,4);
        reV2Time += "-";
        reV2Time += data.substring(4,6);
        reV2Time += "-";
        reV2Time += data.substring(6,8);
        if(type1Type0 == 0){
            reV2Time += "T00:00:00" ;
        }
      else if(type1Type0 == 1){
            reV2Time += "T23:59:59" ;
        }
        // The zone is written as whole hours followed by ":00". For example, utcZone 8 turns
        // "yyyyMMdd" with type 0 into "yyyy-MM-ddT00:00:00+08:00". Both signs are padded to two
        // digits, so -5 gives "-05:00".
        reV2Time += LibraryActivity.utcZone>=0 ? "+"+String.format("%02d",LibraryActivity.utcZone) : "-"+String.format("%02d",Math.abs(LibraryActivity.utcZone)) ;
        reV2Time += ":00" ;
        return reV2Time ;
    }
    /**
     * Opens ActivitySearch with FLAG_ACTIVITY_CLEAR_TOP; the list here is not reloaded by this
     * call.
     */
    private void goto_Search() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActivitySearch.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sends a delete request for one record and, on "200", removes its key from "FILE_LIST",
     * deletes its local Lap and Real rows, lowers the stored totals and reloads the list from page
     * 0. Any other non-empty code shows a warning dialog whose button reloads the list.
     */
    protected void removeSportData(final int trainingType, final String activityIndex, final String fileName) {
        JSONArray jsonArray = new JSONArray();
        sportMap.clear();
        sportMap.put("token", LibraryActivity.loginToken);
        if (LibraryActivity.VER_Api == 1) {
            // For V1 the key is the 12-character tail taken by substring(2, 14) of dateList_date,
            // so "20" is put back in front before it is sent in a JSON array.
            jsonArray.put("20" + activityIndex);
            sportMap.put("delType", "0");
            sportMap.put("trainingType", String.valueOf(trainingType));
            sportMap.put("date", jsonArray);
            RetrofitClass.api_ala_sport(2009, sportMap);
        } else if (LibraryActivity.VER_Api == 2) {
            // V2 sends the fileId as given, wrapped in a JSON array under "fileId".
            jsonArray.put(activityIndex);
            sportMap.put("fileId", jsonArray);
            RetrofitClass.api_ala_sport_V2(2109, sportMap);
        }
        // Polls the shared RetrofitClass.apiMessage every 250 ms and acts once it is non-empty.
        // The runnable re-posts itself for as long as the message stays empty, so nothing here
        // ends the loop except a response or onDestroy.
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty apiMessage means no response has arrived yet.
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250);
                } else {
                    if (RetrofitClass.apiMessage.equals("200")) {
                        // Rebuilds "FILE_LIST" without entries equal to activityIndex. For
                        // example, removing "b" from "a-b-c" appends "a-" at i = 0, skips i = 1
                        // and appends "c" at i = 2, giving "a-c".
                        array = sharedPreferences.getString("FILE_LIST", "").split("-");
                        sarray = "";

                        for (int i = 0; i < array.length; i++) {
                            if (!array[i].equals("" + activityIndex + "")) {
                                sarray = sarray + array[i] + (i != array.length - 1 ? "-" : "");

                            }
                        }

                        // commit writes synchronously, so the shortened list is stored before the
                        // reload below reads preferences.
                        sharedPreferences
                                .edit()
                                .putString(
                                        "FILE_LIST",
                                        sarray).commit();
                        // Local Lap and Real rows are removed only when the lookup returns any, so
                        // a record that was never downloaded skips the delete call.
                        if (LibraryActivity.database.cursorItem("Lap", activityIndex).size() > 0) {
                            LibraryActivity.database.removeFile("Lap", activityIndex);
                        }
                        if (LibraryActivity.database.cursorItem("Real", activityIndex).size() > 0) {
                            LibraryActivity.database.removeFile("Real", activityIndex);
                        }
                        if (LibraryActivity.VER_Api == 1) {
                            // The day key is the first six characters of the 12-character V1 key
                            // (yyMMdd), and the record's value is subtracted from that day's
                            // total, clamped at zero. For example, a day total of 5000 steps minus
                            // a record of 1200 stores 3800, while minus 6000 stores 0.
                            LibraryActivity.sharedPreferences.edit().putInt(activityIndex.substring(0, 6) + "-TOTAL_STEP", LibraryActivity.sharedPreferences.getInt(activityIndex.substring(0, 6) + "-TOTAL_STEP", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_STEP", 0) > 0 ? LibraryActivity.sharedPreferences.getInt(activityIndex.substring(0, 6) + "-TOTAL_STEP", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_STEP", 0) : 0).apply();
                            // Same clamped subtraction for the day's calories, using the record's
                            // "-CALORIE" value.
                            LibraryActivity.sharedPreferences.edit().putInt(activityIndex.substring(0, 6) + "-TOTAL_DAY_CALORIE", LibraryActivity.sharedPreferences.getInt(activityIndex.substring(0, 6) + "-TOTAL_DAY_CALORIE", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-CALORIE", 0) > 0 ? LibraryActivity.sharedPreferences.getInt(activityIndex.substring(0, 6) + "-TOTAL_DAY_CALORIE", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-CALORIE", 0) : 0).apply();
                            // Same clamped subtraction for the day's distance, using the record's
                            // "-TOTAL_DISTANCE" value.
                            LibraryActivity.sharedPreferences.edit().putInt(activityIndex.substring(0, 6) + "-TOTAL_DAY_DISTANCE", LibraryActivity.sharedPreferences.getInt(activityIndex.substring(0, 6) + "-TOTAL_DAY_DISTANCE", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_DISTANCE", 0) > 0 ? LibraryActivity.sharedPreferences.getInt(activityIndex.substring(0, 6) + "-TOTAL_DAY_DISTANCE", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_DISTANCE", 0) : 0).apply();
                        }else  if (LibraryActivity.VER_Api == 2) {
                            LibraryActivity.sharedPreferences.edit().putInt(activityIndex + "-TOTAL_STEP",  LibraryActivity.sharedPreferences.getInt(activityIndex  + "-TOTAL_STEP", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_STEP", 0) > 0 ? LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_STEP", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_STEP", 0) : 0).apply();
                            LibraryActivity.sharedPreferences.edit().putInt(activityIndex + "-TOTAL_DAY_CALORIE",  LibraryActivity.sharedPreferences.getInt(activityIndex  + "-TOTAL_DAY_CALORIE", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-CALORIE", 0) > 0 ? LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_DAY_CALORIE", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-CALORIE", 0) : 0).apply();
                            LibraryActivity.sharedPreferences.edit().putInt(activityIndex + "-TOTAL_DAY_DISTANCE",  LibraryActivity.sharedPreferences.getInt(activityIndex  + "-TOTAL_DAY_DISTANCE", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_DISTANCE", 0) > 0 ? LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_DAY_DISTANCE", 0) - LibraryActivity.sharedPreferences.getInt(activityIndex + "-TOTAL_DISTANCE", 0) : 0).apply();
                        }
                        // Reloads from the first page so the deleted row disappears.
                        listpageNow = 0;
                        initList();

                    } else {
                        // Re-enables taps and hides the spinner before the warning is shown.
                        uiWait(true);
                        View view = (getActivity().getLayoutInflater()).inflate(R.layout.dialog_warning, (ViewGroup) rootView.findViewById(R.id.warningDLayout));
                        // Not cancelable, so the dialog closes only through its button, which also
                        // reloads the list.
                        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).show();
                        TextView contentView = (TextView) view.findViewById(R.id.contentView);
                        contentView.setText(LibraryActivity.showCloudMeassage(getActivity(),RetrofitClass.errorMessage));
                        (view.findViewById(R.id.ensureButton)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                initList();
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Asks for confirmation before deleting a V1 record. The message formats the 12-character key
     * as the first six characters, "_", then HH:mm:ss from the remaining pairs. The positive
     * button is labelled cancel and does nothing; the negative button is labelled confirm and
     * calls removeSportData with a null fileName.
     */
    private void removeDataV1(final String activityIndex,final int trainingType) {
        new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(getString(R.string.universal_operating_filter) + getString(R.string.universal_operating_delete))
                .setMessage(getString(R.string.universal_operating_delete) + "\n[" + activityIndex.substring(0, 6) + "_" + activityIndex.substring(6, 8) + ":" + activityIndex.substring(8, 10) + ":" + activityIndex.substring(10, 12) + "] ?")
                .setPositiveButton(getString(R.string.universal_operating_cancel),new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton(getString(R.string.universal_operating_confirm),new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeSportData(trainingType,activityIndex,null);
                    }
                })
                .show();

    }
    /**
     * V2 version of the confirmation, showing the HTML label built by the long-press handler;
     * confirm passes the fileId to removeSportData.
     */
    private void removeDataV2(final String fileId, final int trainingType, final String fileName) {
        new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(getString(R.string.universal_operating_filter) + getString(R.string.universal_operating_delete))
                .setMessage(Html.fromHtml(fileName  + "<br>"+getString(R.string.universal_operating_confirm)+ getString(R.string.universal_operating_delete) +  " ?"))
                .setPositiveButton(getString(R.string.universal_operating_cancel),new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton(getString(R.string.universal_operating_confirm),new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeSportData(trainingType, fileId, fileName);
                    }
                })
                .show();

    }
    /**
     * setHasOptionsMenu is needed for onCreateOptionsMenu and onOptionsItemSelected to be called
     * for this fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Stops the main screen's refresh animation before this fragment's menu is inflated.
        LibraryActivity.hideRefreshAnimation(LibraryActivity.getMainRefreshItem());
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_activity, menu);
        this.Activitymenu = menu;
        if (Activitymenu != null) {
            // The search item shows a close icon while a search filter is active and a search icon
            // otherwise; onOptionsItemSelected uses the same flag to decide what a tap does.
            if (LibraryActivity.activitySearch) {
                this.Activitymenu.findItem(R.id.menu_activity_search).setIcon(R.mipmap.icon_72px_35_close);
            } else {
                this.Activitymenu.findItem(R.id.menu_activity_search).setIcon(R.mipmap.ic_search_white_24dp);
            }

        }
    }

    @Override
    public void onRefresh() {
        // A swipe during a load only ends the gesture; otherwise the list reloads from page 0.
        if (!isRefresh) {
            listpageNow = 0;
            initList();
        }
    }
    /**
     * Called at the end of every list load from refreshSportList. Besides hiding the navigation
     * bar, it resets the window background and clears the LibraryActivity.fragmentLoading and
     * mainActivityLock flags set by initList.
     */
    protected void hideBottomUIMenu() {
        //隱藏虛擬按鍵
        View decorView = getActivity().getWindow().getDecorView();
        // Devices on API 12 to 18 get the hide-navigation flag, and API 19 and later get sticky
        // immersive mode.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Replaces the root view's background with LibraryActivity.getBackgroundBitmapDrawable(0).
        getActivity().findViewById(android.R.id.content).getRootView().setBackgroundDrawable(LibraryActivity.getBackgroundBitmapDrawable(0));
        LibraryActivity.fragmentLoading = false;
        LibraryActivity.mainActivityLock = false;
    }
    /**
     * Requests one page of records and polls for the answer. SearchItem1 is sent as the end of the
     * date filter and SearchItem2 as the start, and an empty item sends an empty string so no
     * bound is applied. V1 appends "2359" or "0000" to the yyyyMMdd value; V2 converts it with
     * getV2Time.
     */
    protected void getSportList(int sportType, int page, final int pageCounts) {
        sportMap.clear();
        sportMap.put("token", LibraryActivity.loginToken);
        sportMap.put("page", String.valueOf(page));
        sportMap.put("pageCounts", String.valueOf(pageCounts));
        if (LibraryActivity.VER_Api == 1) {
            // V1 sends 9 where the fragment uses 99, the SearchType set when the search filter is
            // cleared; V2 sends the type unchanged.
            sportType = sportType == 99 ? 9 : sportType;
            sportMap.put("trainingType", String.valueOf(sportType));
            sportMap.put("filterDateEnd", (LibraryActivity.SearchItem1.equals("") ? "" : LibraryActivity.SearchItem1 + "2359"));
            sportMap.put("filterDateStart", (LibraryActivity.SearchItem2.equals("") ? "" : LibraryActivity.SearchItem2 + "0000"));
            RetrofitClass.api_ala_sport(2002, sportMap);
        } else if (LibraryActivity.VER_Api == 2) {
            sportMap.put("type", String.valueOf(sportType));
            sportMap.put("filterEndTime", (LibraryActivity.SearchItem1.equals("") ? "" : getV2Time(LibraryActivity.SearchItem1, 1)));
            sportMap.put("filterStartTime", (LibraryActivity.SearchItem2.equals("") ? "" : getV2Time(LibraryActivity.SearchItem2, 0)));
            RetrofitClass.api_ala_sport_V2_Array(2102, sportMap);
        }
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250);
                } else {

                    // On "402" the token is refreshed, polling stops, and refreshSportList shows
                    // whatever RetrofitClass.dateList_maplist holds; the list request is not sent
                    // again.
                    if (RetrofitClass.apiMessage.equals("402")) {
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                        apiHandler.removeCallbacks(this);
                        refreshSportList();
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        // The page moves forward only while rows remain beyond the ones fetched.
                        // With 20 per page and a total of 45, page 0 checks 20 < 45 and becomes 1,
                        // page 1 checks 40 < 45 and becomes 2, and page 2 checks 60 < 45 and stays
                        // at 2.
                        listTotalCounts = Integer.valueOf(RetrofitClass.totalCounts);
                        if (pageCounts * (listpageNow + 1) < listTotalCounts) {
                            listpageNow++;
                        }
                        refreshSportList();


                    } else {
                        // For any other code a warning dialog shows RetrofitClass.errorMessage;
                        // its button calls refreshSportList so the refreshing state and the global
                        // locks are still cleared.
                        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_warning, (ViewGroup) getActivity().findViewById(R.id.warningDLayout));
                        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).show();
                        TextView contentView = (TextView) view.findViewById(R.id.contentView);
                        contentView.setText(LibraryActivity.showCloudMeassage(getActivity(), RetrofitClass.errorMessage));
                        (view.findViewById(R.id.ensureButton)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                refreshSportList();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Ends the refresh state and shows the fetched page. Rows are appended to list and a new
     * adapter is set. An empty RetrofitClass.dateList_maplist clears list and shows a "no data"
     * toast instead.
     */
    private void refreshSportList() {
        isRefresh = false;
        swipeLayout.setRefreshing(false);
        if (RetrofitClass.dateList_maplist.size() != 0) {
            list.addAll(RetrofitClass.dateList_maplist);
            // A new adapter resets the scroll position, so setSelection moves back to mPosition
            // right after.
            listview.setAdapter(new ActivityListAdapter(getContext(), list));
            Handler mHandler = new Handler();
            listview.setSelection(mPosition);
            // Taps and scroll paging are re-enabled only after one second, so onScroll calls fired
            // while the new adapter lays out cannot start another page load.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!bottonRefresh) {
                        bottonRefresh = true;
                    }
                    uiWait(true);
                }
            }, 1000);
        } else {
            // Clearing list and setting an empty adapter empties the screen before the toast
            // appears.
            list.clear();
            listview.setAdapter(new ActivityListAdapter(getContext(), list));
            if (!bottonRefresh) {
                bottonRefresh = true;
            }
            uiWait(true);
            Toast.makeText(getActivity(),getString(R.string.universal_status_noFindData), Toast.LENGTH_LONG).show();
        }
        // Clears the global loading locks on both paths.
        hideBottomUIMenu();

    }
    /**
     * true hides the spinner and allows item taps; false shows the spinner and blocks them.
     */
    private void uiWait(Boolean enabled){
        canOnClick = enabled;
        if(canOnClick){
            activityprogressBar.setVisibility(View.GONE);
        }else{
            activityprogressBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Downloads the detail of one activity and opens the history screen on success. The global
     * locks set here are cleared only on the 200 and 402 paths.
     */
    protected void getSportListDetail(final int sportType, final String fileId) {
        // Set before the request; the history launch and the "402" branch clear them.
        LibraryActivity.fragmentLoading =true ;
        LibraryActivity.mainActivityLock =true ;
        sportMap.clear();
        sportMap.put("token", LibraryActivity.loginToken);
        if (LibraryActivity.VER_Api == 1) {
            sportMap.put("trainingType", String.valueOf(sportType));
            // V1 sends the full dateList_date as "date"; V2 sends the fileId.
            sportMap.put("date", fileId);
            RetrofitClass.api_ala_sport(2003, sportMap);
        } else if (LibraryActivity.VER_Api == 2) {
            sportMap.put("fileId", fileId);
            RetrofitClass.api_ala_sport_V2(2103, sportMap);
        }
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250);
                } else {
                    // On "402" the token is refreshed and the screen unlocked, but the detail
                    // request is not retried.
                    if (RetrofitClass.apiMessage.equals("402")) {
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                        apiHandler.removeCallbacks(this);
                        uiWait(true);
                        LibraryActivity.fragmentLoading =false ;
                        LibraryActivity.mainActivityLock =false ;
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        // The history screen opens 500 ms after the "200" response; onDestroy
                        // removes this runnable if the fragment goes away first.
                        HistoryHandler.postDelayed(new Runnable() {
                            public void run() {
                                uiWait(true);
                                Intent intent = new Intent();
                                // Calendar.MONTH is zero-based, so "MONTH" carries 0 for January;
                                // "DAY" is today's day of the month.
                                intent.putExtra("MONTH", Calendar.getInstance().get(Calendar.MONTH));
                                intent.putExtra("DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

                                // The "INDEX" extra is the record's position in "FILE_LIST", found
                                // with the same 12-character V1 key used elsewhere, or the fileId
                                // for V2.
                                if(LibraryActivity.VER_Api ==1)
                                    intent.putExtra("INDEX", getSportIndex(fileId.substring(2, 14)));
                                else if(LibraryActivity.VER_Api ==2)
                                    intent.putExtra("INDEX", getSportIndex(fileId));

                                intent.setClass(getActivity(), ActivityHistoryActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                LibraryActivity.fragmentLoading =false ;
                                LibraryActivity.mainActivityLock =false ;
                            }
                        }, 500);


                    } else {
                        uiWait(true);
                        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_warning, (ViewGroup) rootView.findViewById(R.id.warningDLayout));
                        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).show();
                        TextView contentView = (TextView) view.findViewById(R.id.contentView);
                        contentView.setText(LibraryActivity.showCloudMeassage(getActivity(), RetrofitClass.errorMessage));
                        (view.findViewById(R.id.ensureButton)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Starts a fresh list load: sets the global locks, shows the spinner, marks a refresh in
     * progress, empties the screen and requests page listpageNow. Callers that want the list from
     * the start set listpageNow to 0 first.
     */
    private void initList() {
        LibraryActivity.fragmentLoading = true;
        LibraryActivity.mainActivityLock = true;
        uiWait(false);
        isRefresh = true;
        // Clearing and re-setting the adapter empties the screen at once; list then points to a
        // new ArrayList, and refreshSportList fills it and gives it its own adapter.
        list.clear();
        listview.setAdapter(new ActivityListAdapter(getContext(), list));
        list = new ArrayList<Map<String, String>>();
        try {
            getSportList(LibraryActivity.SearchType, listpageNow, listpageCounts);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Wires the list's tap, long-press and scroll handlers; every handler reads list by the
     * position it receives.
     */
    private void initListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Taps are ignored while canOnClick is false, and uiWait(false) blocks further
                // taps until one of the paths below re-enables them.
                if (canOnClick) {
                    uiWait(false);
                    if (LibraryActivity.VER_Api == 1) {
                        LibraryActivity.context.getPackageName();
                        LibraryActivity.context.getPackageName();
                        // V1 records are cached locally under the 12-character key substring(2,
                        // 14) of dateList_date; this branch runs when Lap or Real rows exist for
                        // that key.
                        if (LibraryActivity.database.cursorItem("Lap", list.get(position).get("dateList_date").substring(2, 14)).size() > 0 || LibraryActivity.database.cursorItem("Real", list.get(position).get("dateList_date").substring(2, 14)).size() > 0) {
                            // "NoequitmentSN" is the default returned when no serial number is
                            // stored for the record; in that case the cached rows are deleted and
                            // the detail is downloaded again.
                            if (sharedPreferences.getString(list.get(position).get("dateList_date").substring(2, 14) + "-equitmentSN", "NoequitmentSN").equals("NoequitmentSN")) {
                                if (LibraryActivity.database.cursorItem("Real", list.get(position).get("dateList_date").substring(2, 14)).size() > 0) {
                                    LibraryActivity.database.removeFile("Real", list.get(position).get("dateList_date").substring(2, 14));
                                }

                                if (LibraryActivity.database.cursorItem("Lap", list.get(position).get("dateList_date").substring(2, 14)).size() > 0) {
                                    LibraryActivity.database.removeFile("Lap", list.get(position).get("dateList_date").substring(2, 14));
                                }
                                RetrofitClass.setFileName(list.get(position).get("dateList_date"));
                                getSportListDetail(Integer.valueOf(list.get(position).get("dateList_type")), list.get(position).get("dateList_date"));
                            } else {
                                // With a serial number stored, the record's position in
                                // "FILE_LIST" decides whether the history screen can open from
                                // local data.
                                int index = getSportIndex(list.get(position).get("dateList_date").substring(2, 14));


                                if (index == -1) {
                                removeDataV1(list.get(position).get("dateList_date").substring(2, 14),Integer.valueOf(list.get(position).get("dateList_type")));
                                    RetrofitClass.setFileName(list.get(position).get("dateList_date"));
                                    getSportListDetail(Integer.valueOf(list.get(position).get("dateList_type")), list.get(position).get("dateList_date"));
                                } else {
                                    // Record found in "FILE_LIST": the history screen opens
                                    // directly with that index and no network request.
                                    uiWait(true);
                                    Intent intent = new Intent();
                                    intent.putExtra("MONTH", Calendar.getInstance().get(Calendar.MONTH));
                                    intent.putExtra("DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                                    intent.putExtra("INDEX", index);
                                    intent.setClass(getActivity(), ActivityHistoryActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // No local rows: the file name is set on RetrofitClass and the detail
                            // is downloaded.
                            RetrofitClass.setFileName(list.get(position).get("dateList_date"));
                            getSportListDetail(Integer.valueOf(list.get(position).get("dateList_type")), list.get(position).get("dateList_date"));
                        }
                    } else if (LibraryActivity.VER_Api == 2) {
                        // The V2 path continues only when LibraryActivity.showPermission returns
                        // true for the storage request.
                        if (LibraryActivity.showPermission(getActivity(), LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT)) {
                            // V2 records are cached under their fileId; local rows open the
                            // history screen directly, otherwise the detail is downloaded first.
                            if (LibraryActivity.database.cursorItem("Lap", list.get(position).get("dateListV2_fileId")).size() > 0 || LibraryActivity.database.cursorItem("Real", list.get(position).get("dateListV2_fileId")).size() > 0) {
                                LibraryActivity.context.getPackageName();
                                uiWait(true);
                                Intent intent = new Intent();
                                intent.putExtra("MONTH", Calendar.getInstance().get(Calendar.MONTH));
                                intent.putExtra("DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                                intent.putExtra("INDEX", getSportIndex(list.get(position).get("dateListV2_fileId")));
                                intent.setClass(getActivity(), ActivityHistoryActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                LibraryActivity.context.getPackageName();
                                RetrofitClass.setFileName(list.get(position).get("dateListV2_fileId"));
                                getSportListDetail(Integer.valueOf(list.get(position).get("dateListV2_type")), list.get(position).get("dateListV2_fileId"));
                            }

                        }

                    }

                }
            }
        });
        // A long press deletes after confirmation: V1 passes the 12-character key, and V2 passes
        // an HTML label built from the display name and start date.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                LongClick = true;
                if(canOnClick){
                    if (LibraryActivity.VER_Api == 1) {
                        removeDataV1(list.get(position).get("dateList_date").substring(2, 14),Integer.valueOf(list.get(position).get("dateList_type")));
                    } else if (LibraryActivity.VER_Api == 2) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("<font color=#FF8800>").append(list.get(position).get("dateListV2_dispName"));
                        // Only the date part before "T" is shown; for a start time of
                        // "yyyy-MM-ddTHH:mm:ss" the label shows "yyyy-MM-dd" in small text after
                        // the name.
                        sb.append("<small>(").append((list.get(position).get("dateListV2_startTime").contains("T") ?  list.get(position).get("dateListV2_startTime").split("T")[0] :  list.get(position).get("dateListV2_startTime"))).append(")</small></font>");
                        removeDataV2(list.get(position).get("dateListV2_fileId"),Integer.valueOf(list.get(position).get("dateListV2_type")),sb.toString());
                    }
                }

                // Returning true consumes the long press, so the item tap handler does not also
                // fire.
                return LongClick;
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Remembers the first visible row once scrolling stops, so a later adapter reset
                // returns to it.
                if (scrollState == SCROLL_STATE_IDLE) {
                    ListView lv = (ListView) rootView.findViewById(R.id.listView);
                    int position = lv.getFirstVisiblePosition();
                    mPosition = position;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page when the last visible row is the last loaded row, the list
                // is not empty, no page load is in flight and fewer rows are loaded than the
                // server total. For example, with 20 rows loaded, a total of 45 and rows 12 to 19
                // visible, lastItem is 20, equal to totalItemCount, and 20 < 45 starts a request.
                int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    if (totalItemCount != 0) {
                        if (bottonRefresh) {
                            if (totalItemCount < listTotalCounts) {
                                // After the adapter is rebuilt, the view returns to the last
                                // previously loaded row.
                                mPosition = totalItemCount - 1;
                                try {
                                    // Set before the request so the next onScroll callbacks do not
                                    // start a duplicate load; the catch block sets it back if the
                                    // request throws.
                                    bottonRefresh = false;
                                    getSportList(LibraryActivity.SearchType, listpageNow, listpageCounts);
                                } catch (Exception e) {
                                    bottonRefresh = true;
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds one row per record map, choosing the row layout and fields by
     * LibraryActivity.VER_Api.
     */
    private final class ActivityListAdapter extends BaseAdapter {
        private List<Map<String, String>> items;
        private Context context;

        public ActivityListAdapter(Context context, List<Map<String, String>> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the V1 "dateList_date" value.
            return items.get(position).get("dateList_date");
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private String getDateText(int position) {
            return items.get(position).get("dateList_date");
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (items.size() != 0) {
                if (LibraryActivity.VER_Api == 1) {
                    String distance = items.get(position).get("dateList_distance");
                    String avgSpeed = items.get(position).get("dateList_speed");
                    // The V1 speed text is minutes before the apostrophe and seconds before the
                    // double quote. For example, 5'30" gives avgTime 5, avgSec 30 and secTotal
                    // 330.
                    double avgTime = Double.parseDouble(items.get(position).get("dateList_speed").split("'")[0]);
                    double avgSec = Double.parseDouble(items.get(position).get("dateList_speed").split("'")[1].split("\"")[0]);
                    double secTotal = avgTime * 60 + avgSec;

                    // With "UNIT" set to 1 the kilometre value is shown in miles to two decimals.
                    // For example, "10" becomes "6.21".
                    if (sharedPreferences.getInt("UNIT", 0) == 1) {
                        distance = String.format("%.2f", (Double.parseDouble(distance) * 0.62137));
                        // For miles, the pace is turned into seconds and divided by 0.62137
                        // before being split by /60 and %60. For example, 5'30"
                        // becomes 330/0.62137 = 531.1, shown as 8'51.
                        avgSec = (avgTime * 60 + avgSec) / 0.62137;
                        secTotal = avgSec;
                        avgTime = (int) avgSec / 60;
                        avgSec = (int) avgSec % 60;
                    }
                    // Reuses the row view and its ViewHolder tag when Android passes one back;
                    // only a new view is inflated and set up.
                    if (convertView == null) {
                        holder = new ViewHolder();
                        convertView = LayoutInflater.from(this.context).inflate(R.layout.item_activity, null);
                        holder.titleText = (TextView) convertView.findViewById(R.id.activity_title_text);
                        holder.listLayout = (LinearLayout) convertView.findViewById(R.id.activity_list_LinearLayout);
                        holder.typeImage = (ImageView) convertView.findViewById(R.id.activity_type_image);
                        holder.typeText = (TextView) convertView.findViewById(R.id.activity_type_text);
                        holder.distanceText = (TextView) convertView.findViewById(R.id.activity_distance);
                        holder.timeText = (TextView) convertView.findViewById(R.id.activity_time);
                        holder.speedText = (TextView) convertView.findViewById(R.id.activity_speed);
                        holder.dateText = (TextView) convertView.findViewById(R.id.activity_date);
                        holder.titleText.setTypeface(LibraryActivity.connect_Typeface_BI);
                        holder.typeText.setTypeface(LibraryActivity.connect_Typeface);
                        holder.distanceText.setTypeface(LibraryActivity.connect_Typeface);
                        holder.timeText.setTypeface(LibraryActivity.connect_Typeface);
                        holder.speedText.setTypeface(LibraryActivity.connect_Typeface);
                        holder.dateText.setTypeface(LibraryActivity.connect_Typeface);
                        // Every row gets the fixed height LibraryActivity.heightPixels8.
                        holder.listLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels8));
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }
                    // Types other than 0 to 3 keep the raw speed text.
                    String subUnit = avgSpeed;
                    switch (Integer.valueOf(items.get(position).get("dateList_type"))) {
                        case 0:
                            holder.typeText.setText(getString(R.string.universal_activityData_run));
                            holder.typeImage.setImageResource(R.mipmap.icon_72px_54_run_indoor);
                            // Types 0 and 1 show pace as minutes and seconds. For example, 5 and
                            // 30 give "5'30'' /", followed by UNIT below.
                            subUnit = (int) avgTime + "'" + (int) avgSec + "''" + " /";
                            break;
                        case 2:
                            holder.typeText.setText(getString(R.string.universal_activityData_cycle));
                            holder.typeImage.setImageResource(R.mipmap.icon_72px_53_bike_indoor);
                            // secTotal holds the seconds per unit, so 3600/secTotal is the speed
                            // per hour, printed unrounded, for example 3600/330 = 10.90....
                            subUnit = (int) secTotal == 0 ? "0" : (3600 / secTotal) + " ";
                            break;
                        case 1:
                            holder.typeText.setText(getString(R.string.universal_activityData_run));
                            holder.typeImage.setImageResource(R.mipmap.icon_72px_12_run);
                            subUnit = (int) avgTime + "'" + (int) avgSec + "''" + " /";
                            break;
                        case 3:
                            holder.typeText.setText(getString(R.string.universal_activityData_cycle));
                            holder.typeImage.setImageResource(R.mipmap.icon_72px_11_bike);
                            subUnit = (int) secTotal == 0 ? "0" : (3600 / secTotal) + " ";
                            break;
                    }
                    // Duration is in seconds: under an hour it prints mm:ss, otherwise h:mm:ss.
                    // For example, 754 gives "12:34" and 3725 gives "1:02:05".
                    int tempTime = Integer.valueOf(list.get(position).get("dateList_time"));
                    String timeText = "";
                    if ((tempTime / 3600) == 0) {
                        timeText += String.format("%02d", (tempTime / 60)) + ":" + String.format("%02d", tempTime % 60);
                    } else {
                        timeText += (tempTime / 3600) + ":" + String.format("%02d", (tempTime % 3600) / 60) + ":" + String.format("%02d", tempTime % 60);
                    }
                    // The row reads distance, total time and pace or speed, joined with " | ".
                    holder.distanceText.setText(distance + " " + UNIT + " | " +  timeText + " | " + subUnit + UNIT);
                    // dateList_date is yyyyMMddHHmmss and is shown as "yyyy/MM/dd  HH:mm:ss".
                    holder.dateText.setText(items.get(position).get("dateList_date").substring(0, 4) + "/" + items.get(position).get("dateList_date").substring(4, 6) + "/" + items.get(position).get("dateList_date").substring(6, 8) + "  " + items.get(position).get("dateList_date").substring(8, 10) + ":" + items.get(position).get("dateList_date").substring(10, 12) + ":" + items.get(position).get("dateList_date").substring(12, 14));
                    holder.titleText.setVisibility(View.VISIBLE);
                    // The header above a row depends on dateList_flag: 0 today, 1 yesterday, 2 a
                    // date range, anything else hides it. Without a search the range is the row's
                    // date followed by "~"; with a search it is SearchItem1 "~" SearchItem2.
                    if (LibraryActivity.SearchItem1.equals("") && LibraryActivity.SearchItem2.equals("")) {
                        if (items.get(position).get("dateList_flag").equals("0")) {
                            holder.titleText.setText(getString(R.string.universal_time_today));
                        } else if (items.get(position).get("dateList_flag").equals("1")) {
                            holder.titleText.setText(getString(R.string.universal_time_yesterday));
                        } else if (items.get(position).get("dateList_flag").equals("2")) {
                            holder.titleText.setText(items.get(position).get("dateList_date").substring(0, 4) + "/" + items.get(position).get("dateList_date").substring(4, 6) + "/" + items.get(position).get("dateList_date").substring(6, 8) + "~");
                        } else {
                            holder.titleText.setVisibility(View.GONE);
                        }
                    } else {
                        if (items.get(position).get("dateList_flag").equals("0")) {
                            holder.titleText.setText(getString(R.string.universal_time_today));
                        } else if (items.get(position).get("dateList_flag").equals("1")) {
                            holder.titleText.setText(getString(R.string.universal_time_yesterday));
                        } else if (items.get(position).get("dateList_flag").equals("2")) {
                            holder.titleText.setText(LibraryActivity.SearchItem1.substring(0, 4) + "/" + LibraryActivity.SearchItem1.substring(4, 6) + "/" + LibraryActivity.SearchItem1.substring(6, 8) + "~" + LibraryActivity.SearchItem2.substring(0, 4) + "/" + LibraryActivity.SearchItem2.substring(4, 6) + "/" + LibraryActivity.SearchItem2.substring(6, 8));
                        } else {
                            holder.titleText.setVisibility(View.GONE);
                        }
                    }
                } else if (LibraryActivity.VER_Api == 2) {
                    int type = Integer.valueOf(items.get(position).get("dateListV2_type"));
                    String fileId = items.get(position).get("dateListV2_fileId");
                    String startTime = items.get(position).get("dateListV2_startTime");
                    String totalSecond = items.get(position).get("dateListV2_totalSecond");
                    String distance = items.get(position).get("dateListV2_totalDistanceMeters");
                    String avgSpeed = items.get(position).get("dateListV2_avgSpeed");
                    String displayName = items.get(position).get("dateListV2_dispName");
                    String flag = items.get(position).get("dateListV2_flag");
                    String maxHeartRateBpm = items.get(position).get("dateListV2_maxHeartRateBpm");
                    String calories = items.get(position).get("dateListV2_calories");

                    // V2 rows reread the unit preference for every row and overwrite the shared
                    // UNIT field.
                    UNIT = sharedPreferences.getInt("UNIT", 0) == 0 ? getString(R.string.universal_unit_kilometer) : getString(R.string.universal_unit_mile);
                    String data = "";
                    String subData = "";
                    // Distance arrives in metres and is shown in kilometres, or in miles when
                    // "UNIT" is 1, with two decimals. For example, "5230" becomes "5.23" km, or
                    // 5.23 × 0.62137 = 3.2498, shown as "3.25" miles.
                    if (!distance.equals("")) {
                        data = (distance.equals("") ? 0 : Double.parseDouble(distance) / 1000) + "";
                        data = String.format("%.2f", sharedPreferences.getInt("UNIT", 0) == 1 ? (Double.parseDouble(data) * 0.62137) : Double.parseDouble(data)) + " " + UNIT;
                    } else {
                        data = "- " + UNIT;
                    }
                    if (convertView == null) {
                        holder = new ViewHolder();
                        convertView = LayoutInflater.from(this.context).inflate(R.layout.item_activity_texticon, null);
                        holder.titleText = (TextView) convertView.findViewById(R.id.activity_title_text);
                        holder.listLayout = (LinearLayout) convertView.findViewById(R.id.activity_list_LinearLayout);
                        holder.typeIcon = (TextView) convertView.findViewById(R.id.activity_type_IconView);
                        holder.typeText = (TextView) convertView.findViewById(R.id.activity_type_text);
                        holder.item1Text = (TextView) convertView.findViewById(R.id.activity_item1);
                        holder.item2Text = (TextView) convertView.findViewById(R.id.activity_item2);
                        holder.timeText = (TextView) convertView.findViewById(R.id.activity_time);
                        holder.dateText = (TextView) convertView.findViewById(R.id.activity_date);
                        holder.titleText.setTypeface(LibraryActivity.connect_Typeface_BI);
                        holder.typeText.setTypeface(LibraryActivity.connect_Typeface);
                        holder.item1Text.setTypeface(LibraryActivity.connect_Typeface);
                        holder.item2Text.setTypeface(LibraryActivity.connect_Typeface);
                        holder.timeText.setTypeface(LibraryActivity.connect_Typeface);
                        holder.dateText.setTypeface(LibraryActivity.connect_Typeface);
                        holder.listLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels8));
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }

                    // The type picks the icon text and the second value. Types 0 and 3 show
                    // neither distance nor pace, type 5 shows calories and maximum heart rate, and
                    // unknown types show neither.
                    switch (type) {
                        case 0:
                            holder.typeIcon.setText(LibraryActivity.getIconText(1095));
                            data = "-";
                            subData = "-";
                            break;
                        case 1:
                            holder.typeIcon.setText(LibraryActivity.getIconText(1083));
                            if (!avgSpeed.equals("")) {
                                // Type 1 turns the speed per hour into a pace per unit: minutes =
                                // 60 / speed, seconds = 3600 / speed − 60 × minutes. For example,
                                // 12 gives 5'0''; in miles 12 × 0.62137 = 7.456 gives 8'2''.
                                // Speeds below 1.0 show a fixed ">60'", or ">37'" in miles,
                                // instead of dividing.
                                if (Double.parseDouble(avgSpeed) < 1.0) {
                                    subData = ">" + 60 + "'" + getString(R.string.universal_time_hour) + "/" + UNIT;
                                    subData = sharedPreferences.getInt("UNIT", 0) == 1 ? ">" + 37 + "' " + getString(R.string.universal_time_hour) + "/" + UNIT : subData;
                                } else {

                                    double time = Double.parseDouble(avgSpeed);
                                    time = sharedPreferences.getInt("UNIT", 0) == 1 ? (time * 0.62137) : time;
                                    int min = (int) (60 / time);
                                    int sec = (int) ((60 * 60) / time - 60 * min);
                                    subData = min + "'" + sec + "''" + " " + getString(R.string.universal_time_hour) + "/" + UNIT;
                                }
                            } else {
                                subData = "-" + getString(R.string.universal_time_hour) + "/" + UNIT;
                            }
                            break;
                        case 2:
                            holder.typeIcon.setText(LibraryActivity.getIconText(1084));
                            if (!avgSpeed.equals("")) {
                                // Type 2 shows the avgSpeed text as received, followed by the unit
                                // per hour.
                                subData = avgSpeed + " " + UNIT + "/" + getString(R.string.universal_time_hour);
                            } else {
                                subData = "-" + UNIT + "/" + getString(R.string.universal_time_hour);
                            }
                            break;
                        case 3:
                            holder.typeIcon.setText(LibraryActivity.getIconText(1086));
                            data = "-";
                            subData = "-";
                            break;
                        case 4:
                            holder.typeIcon.setText(LibraryActivity.getIconText(1085));
                            // Type 4 shows time per 100 m, using 6 / speed for minutes. For
                            // example, a speed of 2 gives 3'0''; speeds below 1.0 show ">6'".
                            if (!avgSpeed.equals("")) {
                                if (Double.parseDouble(avgSpeed) < 1.0) {
                                    subData = ">" + 6 + "' " + getString(R.string.universal_time_minute) + "/100 " + getString(R.string.universal_unit_meter);
                                } else {
                                    double time = Double.parseDouble(avgSpeed);
                                    int min = (int) (6 / time);
                                    int sec = (int) ((60 * 6) / time - 60 * min);
                                    subData = min + "'" + sec + "''" + " " + getString(R.string.universal_time_hour) + "/100 " + getString(R.string.universal_unit_meter);
                                }
                            } else {
                                subData = "-" + getString(R.string.universal_time_hour) + "/100 " + getString(R.string.universal_unit_meter);
                            }
                            break;
                        case 5:
                            holder.typeIcon.setText(LibraryActivity.getIconText(1087));
                            data = calories + " " + getString(R.string.universal_userProfile_calories);
                            subData = maxHeartRateBpm + " Bpm";
                            break;
                        // Type 6 shows time per 500 m, using 30 / speed for minutes and
                        // zero-padded seconds. For example, a speed of 12 gives 2'30'' and 15
                        // gives 2'00''.
                        case 6:
                            holder.typeIcon.setText(LibraryActivity.getIconText(1088));
                            if (!avgSpeed.equals("")) {
                                if (Double.parseDouble(avgSpeed) < 1.0) {
                                    subData = ">" + 30 + "' " + getString(R.string.universal_time_minute) + "/500 " + getString(R.string.universal_unit_meter);
                                } else {
                                    double time = Double.parseDouble(avgSpeed);
                                    int min = (int) (30 / time);
                                    int sec = (int) ((60 * 30) / time - 60 * min);
                                    subData = min + "'" + String.format("%02d", sec) + "''" + " " + getString(R.string.universal_time_hour) + "/500 " + getString(R.string.universal_unit_meter);
                                }
                            } else {
                                subData = "-" + getString(R.string.universal_time_hour) + "/500 " + getString(R.string.universal_unit_meter);
                            }
                            break;
                        default:
                            subData = "-";
                            data = "-";
                            break;
                    }
                    // Any part that contains "-" is left out of the line, which drops the "-"
                    // placeholders set above.
                    String showData = "";
                    if (!data.contains("-")) {
                        showData += data + " | ";
                    }

                    if (!subData.contains("-")) {
                        showData += subData + " | ";
                    }
                    // When neither part was added the line has no " | ", so a time label is put in
                    // front of the duration instead.
                    if (!showData.contains(" | ")) {
                        showData += getString(R.string.universal_activityData_time) + getString(R.string.universal_vocabulary_nul);
                    }
                    // The duration is built from the total seconds by
                    // LibraryActivity.getDateFromSecs.
                    showData += LibraryActivity.getDateFromSecs(Integer.valueOf(totalSecond));
                    holder.timeText.setText(showData);
                    // An ISO start time shows its first 19 characters with "/" and a space. For
                    // example, "yyyy-MM-ddTHH:mm:ss+08:00" becomes "yyyy/MM/dd HH:mm:ss". Other
                    // formats are shown as they are.
                    if (startTime.contains("T")) {
                        holder.dateText.setText(startTime.substring(0, 19).replace("-", "/").replace("T", " "));
                    } else if (startTime.contains("-")) {
                        holder.dateText.setText(startTime);
                    } else {
                        holder.dateText.setText(startTime);
                    }
                    holder.typeText.setText(displayName);
                    holder.typeIcon.setTypeface(LibraryActivity.connect_Typeface_Icon);
                    holder.titleText.setVisibility(View.VISIBLE);
                    if (LibraryActivity.SearchItem1.equals("") && LibraryActivity.SearchItem2.equals("")) {
                        if (flag.equals("0")) {
                            holder.titleText.setText(getString(R.string.universal_time_today));
                        } else if (flag.equals("1")) {
                            holder.titleText.setText(getString(R.string.universal_time_yesterday));
                        } else if (flag.equals("2")) {
                            // For flag 2 without a search, the header is the first ten characters
                            // of startTime with "/" separators followed by "~", or the whole value
                            // plus "~" when it is ten characters or shorter.
                            holder.titleText.setText(startTime.length() > 10 ? startTime.substring(0, 10).replace("-", "/") + "~" : startTime + "~");
                        } else {
                            holder.titleText.setVisibility(View.GONE);
                        }
                    } else {
                        if (flag.equals("0")) {
                            holder.titleText.setText(getString(R.string.universal_time_today));
                        } else if (flag.equals("1")) {
                            holder.titleText.setText(getString(R.string.universal_time_yesterday));
                        } else if (flag.equals("2")) {
                            holder.titleText.setText(LibraryActivity.SearchItem1.substring(0, 4) + "/" + LibraryActivity.SearchItem1.substring(4, 6) + "/" + LibraryActivity.SearchItem1.substring(6, 8) + "~" + LibraryActivity.SearchItem2.substring(0, 4) + "/" + LibraryActivity.SearchItem2.substring(4, 6) + "/" + LibraryActivity.SearchItem2.substring(6, 8));
                        } else {
                            holder.titleText.setVisibility(View.GONE);
                        }
                    }
                }
            }

            return convertView;
        }

        /**
         * Holds the views of both row layouts; only the fields found in the inflated layout are
         * set, and the rest stay null.
         */
        private final class ViewHolder {
            TextView titleText;
            ImageView typeImage;
            TextView typeText;
            TextView typeIcon;
            TextView item1Text;
            TextView item2Text;
            TextView distanceText;
            TextView timeText;
            TextView speedText;
            TextView dateText;
            LinearLayout listLayout;
        }

    }


    /**
     * Creates a separate fragment, not this one, with text stored under TEXT_FRAGMENT in its
     * arguments.
     */
    public ActivityFragment newInstance(String text) {
        ActivityFragment f = new ActivityFragment();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_activity, container, false);
        // The root view fills its parent in both directions.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityprogressBar = (LinearLayout) rootView.findViewById(R.id.activityprogressBar);
        listview = (ListView) rootView.findViewById(R.id.listView);
        initListener();
        // The preferences file is chosen by LibraryActivity.currentAccount, so each account keeps
        // its own "FILE_LIST" and unit setting.
        sharedPreferences = getActivity().getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_purple), getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_green_dark));
        LibraryActivity.setWindowFocusChanged(rootView);
        LibraryActivity.adjustDisplayScaleStatic(rootView, getActivity());
        // Each new view starts with the search filter marked inactive.
        LibraryActivity.activitySearch = false;
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // While a search is active, the item clears both date filters, sets SearchType to 99,
            // restores the search icon and reloads from page 0; otherwise it opens the search
            // screen.
            case R.id.menu_activity_search:
                if (LibraryActivity.activitySearch) {
                    LibraryActivity.activitySearch = false;
                    LibraryActivity.SearchItem2 = "";
                    LibraryActivity.SearchItem1 = "";
                    LibraryActivity.SearchType = 99;
                    listpageNow = 0;
                    if (Activitymenu != null) {
                        this.Activitymenu.findItem(R.id.menu_activity_search).setIcon(R.mipmap.ic_search_white_24dp);
                    }
                    initList();
                } else {
                    goto_Search();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this fragment as the current one in LibraryActivity.FragmentCodeTAG.
        LibraryActivity.FragmentCodeTAG = codeTAG;

        if (sharedPreferences.getInt("UNIT", 0) == 0) {
            UNIT = getString(R.string.universal_unit_kilometer);
        } else {
            UNIT = getString(R.string.universal_unit_mile);
        }

        // The list reloads from page 0 only when LibraryActivity.activityRefresh is set; the flag
        // is not cleared here.
        if (LibraryActivity.activityRefresh) {
            listpageNow = 0;
            initList();
        }
        // The menu icon is refreshed here because the search state can change while the search
        // screen is open.
        if (Activitymenu != null) {
            if (LibraryActivity.activitySearch) {
                this.Activitymenu.findItem(R.id.menu_activity_search).setIcon(R.mipmap.icon_72px_35_close);
            } else {
                this.Activitymenu.findItem(R.id.menu_activity_search).setIcon(R.mipmap.ic_search_white_24dp);
            }

        }
    }
    @Override
    public void onDestroy() {
        // Removes pending polls and the delayed history launch so none of them run against a
        // destroyed fragment.
        apiHandler.removeCallbacksAndMessages(null);
        HistoryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * AsyncTask form of the detail request: doInBackground sends it and onPostExecute checks
     * apiMessage once, without polling. When no code has arrived by then, nothing happens.
     */
    final class SportDetailTask extends AsyncTask {
        String fileId = "";
        String trainingType = "";

        private SportDetailTask() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The parameter array itself must be a String[] with the training type first and the
            // fileId second, as when execute is given a String[]; any other array type fails this
            // cast.
            trainingType = ((String[])objects)[0];
            fileId = ((String[])objects)[1];
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("token", LibraryActivity.loginToken);
            if (LibraryActivity.VER_Api == 1) {
                map.put("trainingType", trainingType);
                map.put("date", fileId);
                RetrofitClass.api_ala_sport(2003, map);
            } else if (LibraryActivity.VER_Api == 2) {
                map.put("fileId", fileId);
                RetrofitClass.api_ala_sport_V2(2103, map);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // "402" only refreshes the token, "200" opens the history screen as the polling
            // version does, and any other code shows the warning dialog.
            if (!RetrofitClass.apiMessage.equals("")) {
                if (RetrofitClass.apiMessage.equals("402")) {
                    LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    uiWait(true);
                    Intent intent = new Intent();
                    intent.putExtra("MONTH", Calendar.getInstance().get(Calendar.MONTH));
                    intent.putExtra("DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    if (LibraryActivity.VER_Api == 1)
                        intent.putExtra("INDEX", getSportIndex(fileId.substring(2, 14)));
                    else if (LibraryActivity.VER_Api == 2)
                        intent.putExtra("INDEX", getSportIndex(fileId));

                    intent.setClass(getActivity(), ActivityHistoryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    uiWait(true);
                    View view = (getActivity().getLayoutInflater()).inflate(R.layout.dialog_warning, (ViewGroup) (rootView.findViewById(R.id.warningDLayout)));
                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).show();

                    TextView contentView = (TextView) view.findViewById(R.id.contentView);
                    contentView.setText(LibraryActivity.showCloudMeassage(getActivity(), RetrofitClass.errorMessage));
                    (view.findViewById(R.id.ensureButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }


        /**
         * Sends the same request as doInBackground, storing both arguments in the task's fields
         * for handleResult to use.
         */
        private String requestSportDetail(String... content) {
            trainingType = content[0];
            fileId = content[1];
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("token", LibraryActivity.loginToken);
            if (LibraryActivity.VER_Api == 1) {
                map.put("trainingType", trainingType);
                map.put("date", fileId);
                RetrofitClass.api_ala_sport(2003, map);
            } else if (LibraryActivity.VER_Api == 2) {
                map.put("fileId", fileId);
                RetrofitClass.api_ala_sport_V2(2103, map);
            }

            return null;
        }


        /**
         * Applies the same response branches as onPostExecute, reading the fileId stored by the
         * last request.
         */
        private void handleResult() {
            if (!RetrofitClass.apiMessage.equals("")) {
                if (RetrofitClass.apiMessage.equals("402")) {
                    LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    uiWait(true);
                    Intent intent = new Intent();
                    intent.putExtra("MONTH", Calendar.getInstance().get(Calendar.MONTH));
                    intent.putExtra("DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    if (LibraryActivity.VER_Api == 1)
                        intent.putExtra("INDEX", getSportIndex(fileId.substring(2, 14)));
                    else if (LibraryActivity.VER_Api == 2)
                        intent.putExtra("INDEX", getSportIndex(fileId));

                    intent.setClass(getActivity(), ActivityHistoryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    uiWait(true);
                    View view = (getActivity().getLayoutInflater()).inflate(R.layout.dialog_warning, (ViewGroup) (rootView.findViewById(R.id.warningDLayout)));
                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).show();
                    TextView contentView = (TextView) view.findViewById(R.id.contentView);
                    contentView.setText(LibraryActivity.showCloudMeassage(getActivity(), RetrofitClass.errorMessage));
                    (view.findViewById(R.id.ensureButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }

}
