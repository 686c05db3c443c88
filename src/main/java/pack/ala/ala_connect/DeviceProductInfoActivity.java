/*
 * Loads the list of device models from the cloud, shows them in a grid, and starts device pairing
 * when the user taps one. onCreate builds the views and calls getProductInfo. That method sends
 * request 7015, then polls RetrofitClass.apiMessage on apiHandler until a status arrives. On
 * status 200 it fills the grid from LibraryActivity.productInfoDeviceList. A tap checks location
 * services and permissions, writes the chosen model into static LibraryActivity fields, and opens
 * the pairing screen. All state shared with other screens lives in static fields of
 * LibraryActivity and RetrofitClass, and onDestroy clears apiHandler so queued polls stop with the
 * activity.
 */
package pack.ala.ala_connect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caltedex.alaui.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import app.util.ImageLoaderUtils;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect_v2.DevicePairActivityV2;

//裝置選擇頁
public class DeviceProductInfoActivity extends BaseActivity {
    public TextView titleTextView, titleCancel, selectTextView;
    public LinearLayout loadingFLayout;
    public GridView mGridView;
    public int showType = 0;

    //API變數
    public Handler apiHandler = new Handler();

    @Override
    public int getViewId() {
        return R.layout.activity_device_productinfo;
    }

    /**
     * Fonts come from static typefaces held by LibraryActivity, and the cancel button shows an
     * icon glyph looked up by number rather than plain text.
     */
    public void initUI() {
        loadingFLayout = findViewById(R.id.loadingFLayout);
        titleTextView = findViewById(R.id.titleTextView);
        titleCancel = findViewById(R.id.titleCancel);
        selectTextView = findViewById(R.id.selectTextView);
        mGridView = findViewById(R.id.ProductInfoGridView);

        titleTextView.setTypeface(LibraryActivity.connect_Typeface_BI);

        titleCancel.setTypeface(LibraryActivity.connect_Typeface_Icon);
        titleCancel.setText(LibraryActivity.getIconText(1012));

        selectTextView.setTypeface(LibraryActivity.connect_Typeface);
        selectTextView.setText(getString(R.string.universal_btDevice_selectDevice));
    }

    public void initListener() {
        //取消按鈕
        titleCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitFunc();
            }
        });
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initListener();

        //取得商品相關資訊
        getProductInfo();
    }

    @Override
    public void onBackPressed() {
        exitFunc();
    }

    @Override
    public void onDestroy() {
        apiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Single exit path used by the cancel button, back key, both API failure branches and the
     * hand-off to the pairing screen.
     */
    private void exitFunc() {
        finish();
    }

    private void getProductInfo() {
        // The loading overlay stays visible until initGridView hides it, which happens only on the
        // success path; the failure paths close the screen instead.
        loadingFLayout.setVisibility(View.VISIBLE);

        //--- API def start ---
        HashMap<String, Object> dataBuffer = new HashMap<>();
        // queryArray is a JSON array holding the single string "1", sent together with queryType
        // "2" and the login token.
        JSONArray temp_add = new JSONArray();
        temp_add.put("1");
        dataBuffer.put("token", LibraryActivity.loginToken);
        dataBuffer.put("queryType", "2");
        dataBuffer.put("queryArray", temp_add);

        //查詢商品資訊
        RetrofitClass.api_ala_app(7015, dataBuffer);
        //--- API def end ---

        //--- API handler start ---
        apiHandler.post(new Runnable() {
            public void run() {
                // An empty apiMessage means no reply yet, so the runnable removes itself and
                // requeues 250 ms later; this keeps at most one copy queued, and polling continues
                // until the status changes (a reply after 1 s is seen on about the fifth check).
                if (RetrofitClass.apiMessage.equals("")) {
                    //尚未收到API資訊
                    apiHandler.removeCallbacks(this);
                    apiHandler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("401") || RetrofitClass.apiMessage.equals("402")) {
                    //token無效
                    LibraryActivity.refreshToken(DeviceProductInfoActivity.this, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, false);
                    apiHandler.removeCallbacks(this);
                    exitFunc();
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    //取得API資訊
                    apiHandler.removeCallbacks(this);
                    // On success the grid is filled only after a fixed 2000 ms delay, so the
                    // loading overlay stays up that long even when the reply came fast.
                    apiHandler.postDelayed(new Runnable() {
                        public void run() {
                            initGridView();
                        }
                    }, 2000);
                } else {
                    //其他Status
                    apiHandler.removeCallbacks(this);
                    // Any other status shows the cloud error text from RetrofitClass.errorMessage,
                    // then closes the screen.
                    Toast.makeText(DeviceProductInfoActivity.this, LibraryActivity.showCloudMeassage(LibraryActivity.context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                    exitFunc();
                }
            }
        });
        //--- API handler end ---
    }

    //init grid view
    private void initGridView() {
        loadingFLayout.setVisibility(View.GONE);
        // The adapter holds the same list the click listener indexes by position, so a tapped
        // cell's position maps straight to its entry's modelName, modelID and modelImg.
        mGridView.setAdapter(new MyGridAdapter(DeviceProductInfoActivity.this, LibraryActivity.productInfoDeviceList));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {
                //檢查GPS訊號
                if (checkGPS()) {

                    //取得裝置ID
                    String modelName = LibraryActivity.productInfoDeviceList.get(position).get("modelName");
                    String modelId = LibraryActivity.productInfoDeviceList.get(position).get("modelID");
                    // Stores the chosen model's image URL in the shared static field.
                    LibraryActivity.PIC_DEVICE_SELECT = LibraryActivity.productInfoDeviceList.get(position).get("modelImg");

                    // initDeviceAdd runs only when showPermission returns true for request code
                    // 555; initDeviceAdd then checks the location-connect permission again before
                    // acting.
                    int permission_click_requestCode = 555;
                    if (LibraryActivity.DEVICE_ISMAIN.equals("1")) {
                        if (LibraryActivity.showPermission(DeviceProductInfoActivity.this, permission_click_requestCode)) {
                            initDeviceAdd(modelName, modelId);
                        }
                    } else {
                        if (LibraryActivity.showPermission(DeviceProductInfoActivity.this, permission_click_requestCode)) {
                            initDeviceAdd(modelName, modelId);
                        }
                    }
                }
            }
        });
    }

    //判斷GPS是否開啟
    public boolean checkGPS() {
        // API 23以上才判斷定位是否開啟
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 this always returns true; otherwise, when neither location provider is
            // on, it shows a toast, opens the system location settings through
            // LibraryActivity.context and returns false.
            if (!isOpenGps()) {
                // 调整到手机的【开启GPS定位】的界面
                Toast.makeText(LibraryActivity.context.getApplicationContext(), getString(R.string.universal_checkEnvironment_location), Toast.LENGTH_SHORT).show();
                LibraryActivity.context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return false;
            }
        }
        return true;
    }

    //檢查GPS是否正常打開
    public boolean isOpenGps() {
        // Returns true when either provider is enabled, e.g. GPS off but network location on still
        // counts as open.
        LocationManager locationManager = (LocationManager) LibraryActivity.context.getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //网络定位
        boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsProvider || isNetWorkProvider) {

            return true;
        }
        return false;
    }

    /**
     * Builds one grid cell per map in the list, reading the keys modelName for the label and
     * modelImg for the image URL.
     */
    public class MyGridAdapter extends BaseAdapter {

        public Context mContext;
        public List<HashMap<String, String>> mTitle;

        public class ViewHolder {

        }

        public MyGridAdapter(Context mContext,
                             List<HashMap<String, String>> mTitle) {

            this.mContext = mContext;
            this.mTitle = mTitle;
        }

        @Override
        public int getCount() {

            return mTitle.size();
        }

        @Override
        public HashMap<String, String> getItem(int position) {

            return mTitle.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Every item reports id 0; the grid's click handling relies on position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = new ViewHolder();
            // A new cell is inflated on every call instead of reusing convertView, and the empty
            // ViewHolder set as tag carries no cached views.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device_productinfo, null);

            //商品名稱
            ((TextView) convertView.findViewById(R.id.ProductInfo_TextView)).setText(getItem(position).get("modelName"));

            //載入圖片
            ImageView productImage = convertView.findViewById(R.id.ProductInfo_ImageView);
            String url = getItem(position).get("modelImg");
            // Image loading errors are swallowed so the cell still shows its name.
            try {
                ImageLoaderUtils.loadImageOriginalSize(mContext, productImage, url, false);
            } catch (Exception e) {

            }
            convertView.setTag(holder);

            return convertView;
        }

    }

    private void initDeviceAdd(String modelName, String modelId) {
        // Returns without doing anything if the location-connect permission is not granted yet.
        if (!LibraryActivity.showPermission(DeviceProductInfoActivity.this, LibraryActivity.REQUEST_PERMISSIONS_LOCATION_CONNECT)) {
            return;
        }
        //取得應用程式名稱
        LibraryActivity.context.getPackageName();
        LibraryActivity.context.getPackageName();
        // Cleared first so a previous selection never mixes with this one; a modelId matching no
        // branch leaves the list empty.
        LibraryActivity.PICK_DEVICE_SELECT.clear();
        // Substring checks run in order, so e.g. a modelId containing "WB002" yields ["Star TWO",
        // "WB002"], while one containing "WB001" or "WP001" yields the three Star ONE entries.
        if (modelId.contains("WB001") || modelId.contains("WP001")) {
            LibraryActivity.PICK_DEVICE_SELECT.add("Star ONE");
            LibraryActivity.PICK_DEVICE_SELECT.add("WB001");
            LibraryActivity.PICK_DEVICE_SELECT.add("WP001");
        } else if (modelId.contains("WB002")) {
            LibraryActivity.PICK_DEVICE_SELECT.add("Star TWO");
            LibraryActivity.PICK_DEVICE_SELECT.add("WB002");
        } else if (modelId.contains("OB001")) {
            LibraryActivity.PICK_DEVICE_SELECT.add("OB001");
        } else if (modelId.contains("OP001")) {
            LibraryActivity.PICK_DEVICE_SELECT.add("OP001");
        } else if (modelId.contains("OB003")) {
            LibraryActivity.PICK_DEVICE_SELECT.add("OB003");
        }
    
        Intent intent = new Intent();
        intent.putExtra("NotFromMainActivity", true);
        
        Class intentTarget;
        // isDeviceV2 picks DevicePairActivityV2 with the extra isAuto = 1; otherwise
        // DeviceAddActivity opens without that extra.
        if (LibraryActivity.isDeviceV2) {
			intent.putExtra("isAuto", 1);
            intentTarget = DevicePairActivityV2.class;
        } else {
            intentTarget = DeviceAddActivity.class;
        }
    
        intent.setClass(DeviceProductInfoActivity.this, intentTarget);

        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the target
        // in the task; this screen then finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        exitFunc();
    }

    /**
     * Fetches and decodes an image synchronously over HTTP, so it must not run on the main thread.
     * It returns null when an IOException occurs or the stream cannot be decoded. The inner
     * finally closes the stream, and the outer finally always disconnects.
     */
    public static Bitmap getBitmapFromURL(String imageUrl) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }
}
