/*
 * Shows the signed-in user's sport records in a two-column grid that loads in pages of 20 from API
 * 2102, filtered by activity type and a date window, with a delete mode that removes checked
 * records through API 2109. A refresh or a new filter clears the list and starts again at page 0.
 * Scrolling to the end while idle fetches the next page until the list holds totalCounts entries.
 * The fragment and SportListAdapter share one items list, into which a LoadingItem placeholder is
 * added while a request runs. The adapter's edit-mode changes call back into the fragment so the
 * toolbar can swap its search action for delete.
 */
package com.caltedex.alaui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list.GetSportListRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list.GetSportListResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list.SportListInfo;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2109_delete_data.DeleteDataRequest;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.activity.BaseActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.item.ItemTftSportList;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.log.UserCache;
import pack.ala.ala_connect.R;
import app.ui.item.LoadingItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TftListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    // context data

    public SignIn signIn;
    public UserProfile userProfile;
    /**
     * Type code sent to the server, where "99" means every type; the other values are spinner
     * positions turned into strings by the search dialog.
     */
    public String activityType = "99";
    /**
     * Applied date window; resetFilter must set it before the first request, because
     * requestSportList formats both ends without a null check.
     */
    public Calendar filterStartTime, filterEndTime;
    /**
     * Dates held while the search dialog is open; they start as the applied window and become it
     * only when the search button is pressed.
     */
    public Calendar pendingStartTime, pendingEndTime;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Type picked in the open search dialog, copied into activityType only by the search button,
     * so cancelling leaves the filter unchanged.
     */
    public String searchType;

    // view

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    // list

    public List<Object> items;
    /**
     * Total record count from the last successful response; loadMore compares it with items.size()
     * to decide whether another page exists.
     */
    public int totalCount = 0;
    /**
     * True from a request's start until its result arrives, so scroll events do not send a second
     * page request meanwhile.
     */
    public boolean pageLoading = false;
    /**
     * One shared placeholder row that is appended while loading and removed by object identity
     * when the response or failure arrives.
     */
    public LoadingItem pageRequest = new LoadingItem();
    public GetSportListRequest sportListRequest;
    /**
     * Page index kept beside the request object so a failed page fetch can be stepped back and
     * retried by the next scroll.
     */
    private int requestPage = 0;
    /**
     * Counter bumped by each request; callbacks carrying an older value are dropped, so a page
     * that finishes after a refresh cannot add rows to the new list.
     */
    private int loadGeneration = 0;
    /**
     * Menu group for this fragment's single action, removed and re-added each time the menu is
     * prepared so items never pile up.
     */
    private static final int MENU_GROUP = R.id.refresh_layout;

    // adapter

    public SportListAdapter adapter;


    /*****************************************************************
     * lifecycle
     *****************************************************************/

    /**
     * create a new instance
     *
     * @return TftListFragment
     */
    public static TftListFragment newInstance(SignIn signIn, UserProfile userProfile) {
        // Both objects are stored under their class simple names, the same keys onCreate reads
        // back.
        Bundle args = new Bundle();
        args.putSerializable(SignIn.class.getSimpleName(), signIn);
        args.putSerializable(UserProfile.class.getSimpleName(), userProfile);
        TftListFragment fragment = new TftListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get context data

        if (getArguments() != null) {
            signIn = (SignIn) getArguments().getSerializable(SignIn.class.getSimpleName());
            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());
        }

        // A cached sign-in, when present, replaces whatever came in the arguments, and the profile
        // is taken from the cache with it.
        if (UserCache.getSignIn(context) != null) {
            signIn = UserCache.getSignIn(context);
            userProfile = UserCache.getUserProfile(context);
        }

        // create adapter

        items = new ArrayList<>();
        adapter = new SportListAdapter(items);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Entering or leaving edit mode rebuilds the options menu, which makes
        // onPrepareOptionsMenu pick the delete or search action.
        adapter.setEditChangeCallback(new EditChangeCallback() {
            @Override
            public void onEditChanged(boolean editMode) {
                activity.supportInvalidateOptionsMenu();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sport_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // enable option

        setHasOptionsMenu(true);

        // get view

        refreshLayout = getView().findViewById(R.id.refresh_layout);
        recyclerView = getView().findViewById(R.id.recycler);

        // config view

        refreshLayout.setOnRefreshListener(this);
        // GridLayoutManager extends LinearLayoutManager, which lets the scroll listener below cast
        // to it and call findLastVisibleItemPosition.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Index of the last row, for example 19 when 20 rows are shown.
                int itemCount = recyclerView.getAdapter().getItemCount() - 1;
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int visibleCount = recyclerView.getChildCount();
                // The next page loads only when scrolling settles with the last entry visible, at
                // least one child laid out, and no request in flight. pageLoading stops repeated idle
                // events from sending duplicate page requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastPosition == itemCount
                        && visibleCount > 0
                        && !pageLoading) {
                    loadMore();
                }
            }
        });

        // load data

        if (items.size() == 0) {
            resetFilter();
            onRefresh();
        }
    }


    /*****************************************************************
     * option menu
     *****************************************************************/

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item;
        // Clearing the group first keeps exactly one action in the toolbar across repeated
        // invalidations.
        menu.removeGroup(MENU_GROUP);
        if (adapter != null && adapter.editMode) {
            item = menu.add(MENU_GROUP, Menu.NONE, Menu.NONE, "delete")
                    .setIcon(R.drawable.ic_delete);
        } else {
            item = menu.add(MENU_GROUP, Menu.NONE, Menu.NONE, "search")
                    .setIcon(R.mipmap.ic_search);
        }
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Dispatch compares the titles set in onPrepareOptionsMenu, so both places must use the
        // same strings.
        switch (item.getTitle().toString()) {
            case "search":
                showSearchDialog();
                break;
            case "delete":
                confirmDelete();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /*****************************************************************
     * list api
     *****************************************************************/

    /**
     * refresh the list
     */
    @Override
    public void onRefresh() {
        // Without a sign-in there is no token to send, so the spinner is stopped and the list
        // stays as it is.
        if (signIn == null) {
            refreshLayout.setRefreshing(false);
            return;
        }

        // clear list

        items.clear();
        adapter.notifyDataSetChanged();

        // create new request

        sportListRequest = new GetSportListRequest();
        sportListRequest.setToken(signIn.getToken());
        // Page and requestPage are both reset so they stay in step for the failure rollback.
        sportListRequest.setPage(0);
        requestPage = 0;
        sportListRequest.setPageCounts(20);
        requestSportList();
    }

    /**
     * request the current page of the list with the current filter
     */
    private void requestSportList() {
        if (signIn == null) {
            return;
        }

        sportListRequest.setType(activityType);
        // Only the day part of each Calendar is used; the start is pinned to the beginning and the
        // end to the last second of its day, both with a fixed +08:00 offset.
        sportListRequest.setFilterStartTime(dateFormat.format(filterStartTime.getTime()) + "T00:00:00+08:00");
        sportListRequest.setFilterEndTime(dateFormat.format(filterEndTime.getTime()) + "T23:59:59+08:00");
        // Captured per request so the callbacks below can tell whether a newer request has since
        // started.
        final int generation = ++loadGeneration;
        requestApi(2102, sportListRequest, new BaseActivity.RequestCallback() {
            @Override
            public void onFailure(String reason) {
                if (generation != loadGeneration) {
                    return;
                }
                pageLoading = false;
                items.remove(pageRequest);
                adapter.notifyDataSetChanged();
                // A failed later page rolls the page back, so with page 2 failing the request
                // returns to page 1 and the next idle scroll asks for page 2 again.
                if (requestPage > 0) {
                    sportListRequest.setPage(--requestPage);
                }
                activity.showError(reason);
            }

            @Override
            public void onRequest(BaseRequest baseRequest) {
                // No generation check here, so the placeholder is added for each request as it
                // starts; the pull-to-refresh spinner is replaced by the placeholder row.
                pageLoading = true;
                refreshLayout.setRefreshing(false);
                items.add(pageRequest);
                adapter.notifyDataSetChanged();
                // Scrolls to the placeholder so the loading row is visible at the end of the grid.
                recyclerView.scrollToPosition(items.size() - 1);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (generation != loadGeneration) {
                    return;
                }
                pageLoading = false;
                // The placeholder comes out before new rows are appended, so it never sits among
                // records.
                items.remove(pageRequest);
                GetSportListResponse response = (GetSportListResponse) baseResponse;
                List<SportListInfo> list = response.getSportListInfoList();
                totalCount = response.getTotalCounts();
                // Each record is appended without its own notify; one notifyDataSetChanged after
                // the loop redraws the whole batch.
                for (SportListInfo info : list) {
                    adapter.addInfo(info);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * load the next page
     */
    private void loadMore() {
        // With 20 per page and totalCount 45, pages 0 and 1 give 40 rows, so page 2 is requested;
        // at 45 rows nothing more is fetched.
        if (items.size() >= totalCount) {
            return;
        }
        // The request object's own page counter and requestPage both move forward together,
        // mirroring the rollback in onFailure.
        sportListRequest.pageAdd();
        requestPage++;
        requestSportList();
    }

    /**
     * delete items
     */
    private void deleteItems(List<ItemTftSportList> list) {
        // create new delete request

        DeleteDataRequest deleteDataRequest = new DeleteDataRequest();
        deleteDataRequest.setToken(signIn.getToken());

        // iterate id

        ArrayList<String> ids = new ArrayList<>();
        for (ItemTftSportList item : list) {
            ids.add(item.getFileInfo().getFileId());
        }
        deleteDataRequest.setFileId(ids);

        // send request

        activity.postApi(2109, deleteDataRequest, new BaseActivity.RequestCallback() {
            @Override
            public void onFailure(String reason) {
                setLoading(false);
                activity.showError(reason);
            }

            @Override
            public void onRequest(BaseRequest request) {
                // The loading state set here is cleared in both onSuccess and onFailure.
                setLoading(true);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                setLoading(false);
                // Rows are removed by object identity from the shared list only after the server
                // confirms, so a failure leaves the grid untouched.
                for (ItemTftSportList item : list) {
                    items.remove(item);
                }
                // Leaving edit mode triggers the callback that restores the search action; the
                // position argument has no effect when editMode is false.
                adapter.setEditMode(false, 0);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /*****************************************************************
     * filter
     *****************************************************************/

    private void showSearchDialog() {

        // create a list

        String[] typeArray = new String[]{
                getString(R.string.universal_activityData_allActivity),
                getString(R.string.universal_activityData_run),
                getString(R.string.universal_activityData_cycle),
                getString(R.string.universal_activityData_weightTraining),
                getString(R.string.universal_activityData_swim),
                getString(R.string.universal_activityData_aerobic),
                getString(R.string.universal_activityData_row),
                getString(R.string.universal_activityData_ballSports),
        };

        // pre fill data

        searchType = activityType;
        pendingStartTime = filterStartTime;
        pendingEndTime = filterEndTime;

        // spinner index

        int typeIndex = Integer.parseInt(activityType);
        // "99" cannot be a spinner index, so it maps to position 0, the all-activities entry; any
        // other type string is used as its position directly.
        if (activityType.equals("99")) {
            typeIndex = 0;
        }

        AlaDialog filterDialog = new AlaDialog(getContext());
        filterDialog.addTitle(getString(R.string.universal_activityData_searchActivity));
        filterDialog.addSpinner(getString(R.string.universal_activityData_activityType),
                typeArray,
                typeIndex,
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 becomes "99" and every other position becomes its own number
                        // as a string, for example position 3 gives "3".
                        if (position == 0) {
                            searchType = "99";
                        } else {
                            searchType = String.valueOf(position);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // ignore
                    }
                });
        filterDialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND,
                getString(R.string.universal_operating_cancel),
                new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                });
        filterDialog.addTextButton(AlaDialog.BUTTON_STYLE_MAIN,
                getString(R.string.universal_operating_search),
                new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        // Applying the filter clears the list and restarts from page 0 with the
                        // new type and dates.
                        activityType = searchType;
                        filterStartTime = pendingStartTime;
                        filterEndTime = pendingEndTime;
                        onRefresh();
                        dialog.dismiss();
                    }
                });
        filterDialog.addButton(AlaDialog.BUTTON_STYLE_SECOND,
                getString(R.string.universal_operating_cancelFilter),
                new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        // Clearing restores the default type and window and reloads at once,
                        // without the search button.
                        resetFilter();
                        onRefresh();
                        dialog.dismiss();
                    }
                });
        filterDialog.show();
    }

    private void resetFilter() {
        activityType = "99";

        // Default window runs from three years before now up to now.
        filterStartTime = Calendar.getInstance();
        filterEndTime = Calendar.getInstance();
        filterStartTime.add(Calendar.YEAR, -3);
    }


    /*****************************************************************
     * delete mode
     *****************************************************************/

    private void confirmDelete() {
        // The checked rows are captured once here, and that same list is passed to deleteItems
        // when the user confirms.
        final List<ItemTftSportList> list = adapter.getCheckedItem();
        // With nothing checked the action does nothing and no dialog appears.
        if (list.size() == 0) {
            return;
        }

        AlaDialog dialog = new AlaDialog(getContext());
        dialog.addTitle(getString(R.string.universal_popUpMessage_confirmDelete));
        // Each record to be deleted is listed by display name so the user sees exactly what will
        // go.
        for (ItemTftSportList item : list) {
            dialog.addText(item.getFileInfo().getDispName());
        }
        dialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND,
                getString(R.string.universal_operating_cancel),
                new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.addTextButton(AlaDialog.BUTTON_STYLE_MAIN,
                getString(R.string.universal_operating_confirm),
                new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        deleteItems(list);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }


    /*****************************************************************
     * adapter
     *****************************************************************/

    public static class SportListAdapter extends AlaAdapter {
        public boolean editMode = false;
        public EditChangeCallback editChangeCallback;

        public SportListAdapter(@Nullable List<Object> data) {
            super(data);
        }

        public void addInfo(SportListInfo info) {
            // New rows are selectable only if edit mode is already on, and always start
            // unselected.
            ItemTftSportList data = new ItemTftSportList(info.getFileInfo(), info.getActivityInfoLayer());
            data.setSelectable(editMode);
            data.setSelected(false);
            // Appends to the adapter's data without notifying; callers notify once after adding a
            // batch.
            getData().add(data);
        }

        /**
         * Switches every record row between normal and selectable; when turning the mode on, the
         * row at position is also marked selected, and rows already selected stay selected.
         */
        public void setEditMode(boolean editMode, int position) {
            this.editMode = editMode;
            for (int i = 0; i < getData().size(); ++i) {
                Object object = getData().get(i);
                if (object instanceof ItemTftSportList) {
                    ItemTftSportList itemTftSportList = (ItemTftSportList) object;
                    itemTftSportList.setSelectable(editMode);
                    if (editMode && i == position) {
                        itemTftSportList.setSelected(true);
                    }
                }
            }
            // Only entering edit mode redraws here; when leaving it, the caller is expected to
            // notify, as deleteItems does.
            if (editMode) {
                notifyDataSetChanged();
            }
            // The callback runs on every call, including ones that do not change the mode.
            if (editChangeCallback != null) {
                editChangeCallback.onEditChanged(editMode);
            }
        }

        public List<ItemTftSportList> getCheckedItem() {
            List<ItemTftSportList> checked = new ArrayList<>();
            // Only sport entries are considered, so a LoadingItem in the list is skipped.
            for (Object object : getData()) {
                if (object instanceof ItemTftSportList && ((ItemTftSportList) object).isSelected()) {
                    checked.add((ItemTftSportList) object);
                }
            }
            return checked;
        }

        public void setEditChangeCallback(EditChangeCallback editChangeCallback) {
            this.editChangeCallback = editChangeCallback;
        }
    }

    /**
     * Lets the adapter tell its owner when edit mode changes, without holding a reference to the
     * fragment.
     */
    public interface EditChangeCallback {
        void onEditChanged(boolean editMode);
    }
}
