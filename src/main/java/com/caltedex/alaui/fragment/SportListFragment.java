/*
 * Shows the signed-in user's sport records as a paged list. The list loads more rows when scrolled
 * to the end, can be filtered by activity type and date range through a dialog, and lets the user
 * select several records to delete. onRefresh builds a fresh request at page 0, loadMore advances
 * the page, and both go through loadData, which tags each call with a generation number so replies
 * from superseded calls are ignored. While a request runs, a LoadingItem placeholder sits at the
 * end of the shared data list and is removed when the reply arrives. Long-pressing a row puts the
 * adapter into edit mode, and its callback redraws the options menu so the toolbar swaps search
 * for delete.
 */
package com.caltedex.alaui.fragment;

import pack.ala.ala_connect.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.caltedex.alaui.item.ItemSportList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import app.log.UserCache;
import app.ui.item.LoadingItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import androidx.annotation.NonNull;

public class SportListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public SignIn signIn;
    public UserProfile userProfile;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * "99" means all activity types; the filter dialog maps spinner position 0 to "99" and every
     * other position to its index as a string.
     */
    public String type = "99";
    /**
     * The pending choices made in the filter dialog are held here and copied into type, startDate
     * and endDate only when search is pressed.
     */
    public String lastType;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar lastStartDate;
    public Calendar lastEndDate;

    /**
     * Produces only the day part; loadData appends fixed times and an offset to it.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Total record count reported by the server; loadMore stops once the list holds this many
     * rows.
     */
    public int totalCount = 0;

    public SportListAdapter adapter;

    /**
     * Handed to the adapter at construction; the fragment clears it, appends the loading
     * placeholder to it and removes deleted rows from it directly.
     */
    public List<Object> data;
    public GetSportListRequest request;

    /**
     * True from the start of a list request until its reply, so the scroll listener cannot start a
     * second page load meanwhile.
     */
    public boolean loading = false;

    /**
     * Incremented by every loadData call; callbacks compare their captured value with it and drop
     * their reply if a newer load has started since.
     */
    private int loadGeneration = 0;
    /**
     * Reuses the refresh layout id as a menu group id, so onPrepareOptionsMenu can remove exactly
     * the item it added last time.
     */
    private static final int MENU_GROUP = R.id.refresh_layout;

    public LoadingItem pager = new LoadingItem();

    public SportListFragment() {
    }

    /**
     * The arguments are keyed by the classes' simple names, the same keys onCreate reads back.
     */
    public static SportListFragment newInstance(SignIn signIn, UserProfile up) {
        SportListFragment fragment = new SportListFragment();
        Bundle args = new Bundle();
        args.putSerializable(SignIn.class.getSimpleName(), signIn);
        args.putSerializable(UserProfile.class.getSimpleName(), up);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            signIn = (SignIn) getArguments().getSerializable(SignIn.class.getSimpleName());
            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());
        }
        // A cached sign-in takes precedence over the one passed in the arguments, and the cached
        // profile replaces the argument profile along with it.
        if (UserCache.getSignIn(context) != null) {
            signIn = UserCache.getSignIn(context);
            userProfile = UserCache.getUserProfile(context);
        }

        data = new ArrayList<>();
        adapter = new SportListAdapter(data);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        // Entering or leaving edit mode invalidates the menu so onPrepareOptionsMenu shows delete
        // or search accordingly.
        adapter.setEditChangeCallback(new EditChangeCallback() {
            @Override
            public void onEditChanged(boolean editMode) {
                activity.supportInvalidateOptionsMenu();
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The long-pressed row becomes the first selected row of edit mode.
                SportListFragment.this.adapter.setEditMode(true, position);
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sport_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        recyclerView = getView().findViewById(R.id.recycler);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Example: with 20 rows, the load fires only when the row at index 19 is visible
                // after scrolling stops.
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();

                // 判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem == totalItemCount - 1
                        && visibleItemCount > 0
                        && !loading) {
                    loadMore();
                }
            }
        });

        // The list is fetched only when it is empty, so rows already held by the fragment are kept
        // rather than reloaded.
        if (data.size() == 0) {
            resetFilter();
            onRefresh();
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Without removing the group first, each prepare would stack another icon onto the menu.
        menu.removeGroup(MENU_GROUP);
        if (adapter != null && adapter.editMode) {
            menu.add(MENU_GROUP, Menu.NONE, Menu.NONE, "delete").setIcon(R.drawable.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        } else {
            menu.add(MENU_GROUP, Menu.NONE, Menu.NONE, "search").setIcon(R.mipmap.ic_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by title, so these strings must stay identical to the titles added in
        // onPrepareOptionsMenu.
        switch (item.getTitle().toString()) {
            case "search":
                showFilterDialog();
                break;
            case "delete":
                confirmDelete();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Without a sign-in there is no token to send; this only stops the pull-to-refresh
        // spinner.
        if (signIn == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        data.clear();
        adapter.notifyDataSetChanged();

        // A new request starts at page 0 with 20 records per page; type and date range are filled
        // in later by loadData.
        request = new GetSportListRequest();
        request.setToken(signIn.getToken());
        request.setPage(0);
        request.setPageCounts(20);

        loadData();
    }

    private void loadData() {
        if (signIn == null) {
            return;
        }

        request.setType(type);
        // The day string gets T00:00:00 or T23:59:59 appended at a fixed +08:00 offset, so the
        // range covers whole days at both ends.
        request.setFilterStartTime(dateFormat.format(startDate.getTime()) + "T00:00:00+08:00");
        request.setFilterEndTime(dateFormat.format(endDate.getTime()) + "T23:59:59+08:00");
        final int generation = ++loadGeneration;
        requestApi(2102, request, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest baseRequest) {
                loading = true;
                refreshLayout.setRefreshing(false);
                // The placeholder row is appended and scrolled into view so the user sees that the
                // next page is loading.
                data.add(pager);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(data.size() - 1);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Example: a filter search starts generation 5 while generation 4 is still
                // pending; when 4's reply arrives it is ignored so its rows do not mix into the
                // new results.
                if (generation != loadGeneration) {
                    return;
                }
                loading = false;
                // The placeholder is removed before the new rows are appended, so it never ends up
                // between pages.
                data.remove(pager);
                GetSportListResponse response = (GetSportListResponse) baseResponse;
                List<SportListInfo> sportList = response.getSportListInfoList();
                totalCount = response.getTotalCounts();
                for (SportListInfo info : sportList) {
                    adapter.addItem(info);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMessage) {
                if (generation != loadGeneration) {
                    return;
                }
                loading = false;
                data.remove(pager);
                adapter.notifyDataSetChanged();
                // Steps the page back so the next scroll retries the page that failed; page 0 is
                // never decremented.
                if (request.page > 0) {
                    request.setPage(request.page - 1);
                }
                activity.showError(errorMessage);
            }
        });
    }

    private void loadMore() {
        // Example: totalCount 45 with 40 rows loaded requests the next page; at 45 rows nothing
        // more is fetched.
        if (data.size() >= totalCount) {
            return;
        }

        request.pageAdd();
        loadData();
    }

    private void showFilterDialog() {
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
        lastType = type;
        lastStartDate = startDate;
        lastEndDate = endDate;

        int typeInt = Integer.parseInt(type);
        // Type "99" selects spinner index 0; any other type number is used directly as the index,
        // so the order of typeArray must follow the server's type codes.
        typeInt = (type.equals("99")) ? 0 : typeInt;

        AlaDialog dialog = new AlaDialog(getContext());
        dialog.addTitle(getString(R.string.universal_activityData_searchActivity));
        dialog.addSpinner(getString(R.string.universal_activityData_activityType),
                typeArray, typeInt, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        lastType = (position == 0) ? "99" : String.valueOf(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        dialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.addTextButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_search), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                // Applies the pending filter and restarts from page 0 while keeping the existing
                // request and its token.
                type = lastType;
                startDate = lastStartDate;
                endDate = lastEndDate;
                data.clear();
                adapter.notifyDataSetChanged();
                request.setPage(0);
                loadData();

                dialog.dismiss();
            }
        });
        dialog.addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancelFilter), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                // Cancelling the filter returns to all types over the last three years and reloads
                // from scratch.
                resetFilter();
                onRefresh();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void confirmDelete() {
        List<ItemSportList> checkedItem = adapter.getCheckedItem();
        // With nothing selected the delete action does nothing and shows no dialog.
        if (checkedItem.size() == 0) {
            return;
        }

        AlaDialog dialog = new AlaDialog(getContext());
        dialog.addTitle(getString(R.string.universal_popUpMessage_confirmDelete));
        for (ItemSportList sport : checkedItem) {
            dialog.addText(sport.getFileInfo().getDispName());
        }
        dialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
            }
        }).addTextButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                deleteRecords(checkedItem);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Sends the file ids of the chosen records in one delete call. On success it removes those
     * rows locally instead of reloading, then leaves edit mode.
     */
    private void deleteRecords(List<ItemSportList> sports) {
        DeleteDataRequest request = new DeleteDataRequest();
        request.setToken(signIn.getToken());
        ArrayList<String> fileId = new ArrayList<>();
        for (ItemSportList sport : sports) {
            fileId.add(sport.getFileInfo().getFileId());
        }
        request.setFileId(fileId);

        activity.postApi(2109, request, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest baseRequest) {
                setLoading(true);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                setLoading(false);
                for (ItemSportList sport : sports) {
                    data.remove(sport);
                }
                // Leaving edit mode does not notify the adapter by itself, so the explicit notify
                // below redraws the rows, while the edit callback restores the search icon.
                adapter.setEditMode(false, 0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMessage) {
                setLoading(false);
                activity.showError(errorMessage);
            }
        });
    }

    private void resetFilter() {
        // The default filter covers all types, from three years before now up to now.
        type = "99";
        endDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -3);
    }

    /**
     * Tracks whether rows can be selected and gives new rows the current mode. The
     * editChangeCallback reports every mode change to the fragment.
     */
    public static class SportListAdapter extends AlaAdapter {
        public boolean editMode = false;
        public EditChangeCallback editChangeCallback;

        public SportListAdapter(@NonNull List<Object> data) {
            super(data);
        }

        public void addItem(SportListInfo info) {
            ItemSportList item = new ItemSportList(info.getFileInfo(), info.getActivityInfoLayer());
            // A row added during edit mode is selectable at once but starts unselected.
            item.setSelectable(editMode);
            item.setSelected(false);
            getData().add(item);
        }

        /**
         * position is used only when entering edit mode, to preselect that row. Rows that are not
         * ItemSportList, such as the loading placeholder, are skipped. The adapter notifies itself
         * only on entering, while the callback fires on both transitions.
         */
        public void setEditMode(boolean editMode, int position) {
            this.editMode = editMode;
            for (int i = 0; i < getData().size(); i++) {
                Object object = getData().get(i);
                if (object instanceof ItemSportList) {
                    ItemSportList item = (ItemSportList) object;
                    item.setSelectable(editMode);
                    if (editMode && i == position) {
                        item.setSelected(true);
                    }
                }
            }
            if (editMode) {
                notifyDataSetChanged();
            }
            if (editChangeCallback != null) {
                editChangeCallback.onEditChanged(editMode);
            }
        }

        /**
         * Collects selected sport rows in list order; placeholders and other row types are never
         * included, so an empty result means nothing is checked.
         */
        public List<ItemSportList> getCheckedItem() {
            List<ItemSportList> checkedItem = new ArrayList<>();
            for (Object object : getData()) {
                if (object instanceof ItemSportList && ((ItemSportList) object).isSelected()) {
                    checkedItem.add((ItemSportList) object);
                }
            }
            return checkedItem;
        }

        public void setEditChangeCallback(EditChangeCallback editChangeCallback) {
            this.editChangeCallback = editChangeCallback;
        }
    }

    public interface EditChangeCallback {
        void onEditChanged(boolean editMode);
    }
}
