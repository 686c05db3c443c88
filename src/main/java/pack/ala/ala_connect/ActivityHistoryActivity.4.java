package pack.ala.ala_connect;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shows one stored activity record: profile header, start time, route map, summary tiles in pairs,
 * and an optional heart-rate block. Record values come from sharedPreferences under keys prefixed
 * with fileName.
 */
public class ActivityHistoryActivity extends LibraryActivity{

    private SharedPreferences sharedPreferences;

    //地理位置
    private ArrayList<String> groupGPSlists = new ArrayList<String>();
    /**
     * Location.distanceBetween writes the distance into element 0, so the array needs at least one
     * slot.
     */
    float[] results = new float[1];

    private int DataSize_Summary = 0;
    private int DataSize_HR = 0;

    private String fileName ="";

    private List<Map<String, String>> Summary_Map = new ArrayList<Map<String, String>>();
    private List<Map<String, Integer>> Summary_Map_int = new ArrayList<Map<String, Integer>>();

    private FrameLayout activity_map_FrameLayout;
    private LinearLayout activity_map_Profile;
    private ImageView activity_map_ProfileImageView;
    private TextView activity_map_ProfileName;
    private TextView activity_map_DataDate;
    private WebView activity_map_webView;
    private LinearLayout activity_map_DataView;

    /**
     * The bounds stay 0 until set, and initMap reads them both for the distance and for the map
     * centre.
     */
    private double zoomLeft = 0;
    private double zoomRight = 0;
    private double zoomTop = 0;
    private double zoomBottom = 0;
    /**
     * Only reads state, so sharedPreferences, fileName, groupGPSlists, the zoom bounds and both
     * Summary lists must be filled before the call.
     */
    private void initMap(){

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the stored MONTH is taken as-is and must already
        // count January as 0. Missing keys give 0, and a lenient Calendar rolls day 0 back to the
        // last day of the previous month.
        calendar.set(
                sharedPreferences.getInt(fileName +"-YEAR", 0),
                sharedPreferences.getInt(fileName +"-MONTH", 0),
                sharedPreferences.getInt(fileName +"-DAY", 0),
                sharedPreferences.getInt(fileName +"-DATAHOUR", 0),
                sharedPreferences.getInt(fileName +"-DATAMINUTE", 0),
                sharedPreferences.getInt(fileName +"-DATASECOND", 0)
        );

        // An empty string means no stored photo, so the placeholder is used. Base64.decode throws
        // IllegalArgumentException on malformed text. decodeByteArray returns null for bytes it
        // cannot decode, which leaves the view with no image.
        if(!sharedPreferences.getString("IMAGE", "").equals("")) {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(sharedPreferences.getString("IMAGE", ""), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            activity_map_ProfileImageView.setImageBitmap(bitmap);

        }else {
            activity_map_ProfileImageView.setImageResource(R.mipmap.ic_no_user);
        }
        activity_map_ProfileName.setText(sharedPreferences.getString("NAME","NoName"));
        // Locale.US keeps day and month names in English on any device. Only the part after the
        // weekday is upper-cased, with a 12-hour clock and AM/PM.
        activity_map_DataDate.setText(new SimpleDateFormat("EEEE", Locale.US).format(calendar.getTime())+new SimpleDateFormat(" MMM dd, yyyy hh:mm aa", Locale.US).format(calendar.getTime()).toUpperCase());

        //map
        if(groupGPSlists.size() == 0){
            // An empty track hides the map. This also keeps onPageFinished from calling get(0) on
            // an empty list.
            activity_map_FrameLayout.setVisibility(View.GONE);
        }else {
            // The distance in metres goes into results[0], which onPageFinished reads later to
            // choose the zoom.
            Location.distanceBetween(zoomLeft, zoomTop, zoomRight, zoomBottom, results);

            // All drawing happens through javascript: URLs, which need scripting enabled.
            activity_map_webView.getSettings().setJavaScriptEnabled(true);
            // The client is installed before the asset load so that onPageFinished runs for that
            // page and can draw the track.
            activity_map_webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    int zoom;

                    // pick the map zoom level from the track's extent in metres
                    if (results[0] > 10000000)
                    {
                        // Each tenfold step in distance changes the zoom by 3. The comparisons are
                        // strict, so 50000 m gives 11, and exactly 1000 m falls through to 17.
                        zoom = 2;
                    } else if (results[0] > 1000000)
                    {
                        zoom = 5;
                    } else if (results[0] > 100000)
                    {
                        zoom = 8;
                    } else if (results[0] > 10000)
                    {
                        zoom = 11;
                    } else if (results[0] > 1000)
                    {
                        zoom = 14;
                    } else {
                        zoom = 17;
                    }

                    // This must pick the same provider as the asset loaded below, or the page will
                    // not define the javascript functions called here.
                    if(context.getSharedPreferences("SET_CONNECT",MODE_PRIVATE).getInt("SET_MAP", 0)==1) {
                        // Baidu map: convert the center to BD-09 first
                        gps84_To_bd09((zoomTop + zoomBottom) / 2, (zoomLeft + zoomRight) / 2);
                        // String.valueOf on the list gives "[a, b, c]", which the page receives as
                        // an array. If Newlatitude or Newlongitude is still null, concatenation
                        // writes the text "null".
                        activity_map_webView.loadUrl("javascript:initialize(" + String.valueOf(groupGPSlists) + "," + Newlatitude + "," + Newlongitude + "," + zoom + ")");
                        // Entries are spliced unquoted into the script, so each must already be
                        // valid argument text.
                        activity_map_webView.loadUrl("javascript:markStart("+groupGPSlists.get(0)+")");
                        activity_map_webView.loadUrl("javascript:markStop(" + groupGPSlists.get(groupGPSlists.size() - 1) + ")");
                    }else {
                        activity_map_webView.loadUrl("javascript:initialize("+zoom+")");
                        activity_map_webView.loadUrl("javascript:markStart("+groupGPSlists.get(0)+")");

                        // Each call joins point i to point i+1. The last call joins the final
                        // point to itself, so 3 points give (0,1), (1,2), (2,2).
                        for(int i =0;i<groupGPSlists.size();i++)
                        {
                            activity_map_webView.loadUrl("javascript:polyline(" + groupGPSlists.get(i) + "," + ((i==groupGPSlists.size()-1)?(groupGPSlists.get(i)):(groupGPSlists.get(i+1))) + ")");
                        }

                        activity_map_webView.loadUrl("javascript:markStop(" + groupGPSlists.get(groupGPSlists.size() - 1) + ")");
                        final double lat=(zoomTop + zoomBottom) / 2;
                        double lon=(zoomLeft + zoomRight) / 2;
                        // A longitude span over 180 degrees moves the midpoint to the far side of
                        // the globe. For example, left -170 and right 170 average to 0, and adding
                        // 180 gives 180.
                        if(zoomRight-zoomLeft>180)
                        {
                            lon=(zoomLeft + zoomRight) / 2+180;
                        }
                        activity_map_webView.loadUrl("javascript:centerAt("+lat+","+lon+")");
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String urlNewString) {
                    // Returning true keeps every followed link inside this WebView instead of
                    // handing it to another app.
                    view.loadUrl(urlNewString);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                }
            });

            if(context.getSharedPreferences("SET_CONNECT",MODE_PRIVATE).getInt("SET_MAP", 0)==1) {
                activity_map_webView.loadUrl("file:///android_asset/map_baidu.html");
            }else{
                activity_map_webView.loadUrl("file:///android_asset/map.html");
            }

        }




        activity_map_FrameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,heightPixels4));
        activity_map_Profile.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,heightPixels8));
        //DATA SUMMARY
        int even = DataSize_Summary %2;
        // Tiles go two per row. With 5 items, rows hold (0,1) and (2,3), and the odd item 4 is
        // added below. Summary_Map and Summary_Map_int are indexed in parallel and need
        // DataSize_Summary entries each. A missing "color" or "image" key unboxes null and throws.
        for (int i = 0 ; i < DataSize_Summary/2 ; i++){
            final int f=i*2;
            final int l=i*2+1;
            View mapVie = View.inflate(this, R.layout.activity_history_map_summary, null);

            final TextView activity_map_Summary_Color1 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_color1);
            final ImageView activity_map_Summary_Image1 = (ImageView)mapVie.findViewById(R.id.activity_history_map_summary_Image1);
            final TextView activity_map_Summary_TextView1_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_1);
            final TextView activity_map_Summary_TextView1_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_2);
            final TextView activity_map_Summary_TextView1_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_3);

            activity_map_Summary_Color1.setBackgroundResource(Summary_Map_int.get(f).get("color"));
            activity_map_Summary_Image1.setImageResource(Summary_Map_int.get(f).get("image"));

            activity_map_Summary_TextView1_1.setText(Summary_Map.get(f).get("text1"));
            activity_map_Summary_TextView1_1.setTypeface(connect_Typeface);
            activity_map_Summary_TextView1_2.setText(Summary_Map.get(f).get("text2")+"  ");
            activity_map_Summary_TextView1_2.setTypeface(connect_Typeface_B);
            activity_map_Summary_TextView1_3.setText(Summary_Map.get(f).get("text3")+"  ");
            activity_map_Summary_TextView1_3.setTypeface(connect_Typeface);

            final TextView activity_map_Summary_Color2 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_color2);
            final ImageView activity_map_Summary_Image2 = (ImageView)mapVie.findViewById(R.id.activity_history_map_summary_Image2);
            final TextView activity_map_Summary_TextView2_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView2_1);
            final TextView activity_map_Summary_TextView2_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView2_2);
            final TextView activity_map_Summary_TextView2_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView2_3);

            activity_map_Summary_Color2.setBackgroundResource(Summary_Map_int.get(l).get("color"));
            activity_map_Summary_Image2.setImageResource(Summary_Map_int.get(l).get("image"));

            activity_map_Summary_TextView2_1.setText(Summary_Map.get(l).get("text1"));
            activity_map_Summary_TextView2_1.setTypeface(connect_Typeface);
            activity_map_Summary_TextView2_2.setText(Summary_Map.get(l).get("text2")+"  ");
            activity_map_Summary_TextView2_2.setTypeface(connect_Typeface_B);
            activity_map_Summary_TextView2_3.setText(Summary_Map.get(l).get("text3")+"  ");
            activity_map_Summary_TextView2_3.setTypeface(connect_Typeface);

            mapVie.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));
            LinearLayout layout = new LinearLayout(this);
            layout.addView(mapVie);
            activity_map_DataView.addView(layout);
        }
        // A nonzero remainder means the count is odd, so the last item gets a row of its own. Only
        // the first half of that layout is filled.
        if(even != 0){
            int even2 = DataSize_Summary - 1;
            View mapVie = View.inflate(this, R.layout.activity_history_map_summary, null);
            final TextView activity_map_Summary_Color1 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_color1);
            final ImageView activity_map_Summary_Image1 = (ImageView)mapVie.findViewById(R.id.activity_history_map_summary_Image1);
            final TextView activity_map_Summary_TextView1_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_1);
            final TextView activity_map_Summary_TextView1_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_2);
            final TextView activity_map_Summary_TextView1_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_3);

            activity_map_Summary_Color1.setBackgroundResource(Summary_Map_int.get(even2).get("color"));
            activity_map_Summary_Image1.setImageResource(Summary_Map_int.get(even2).get("image"));

            activity_map_Summary_TextView1_1.setText(Summary_Map.get(even2).get("text1"));
            activity_map_Summary_TextView1_1.setTypeface(connect_Typeface);
            activity_map_Summary_TextView1_2.setText(Summary_Map.get(even2).get("text2")+"  ");
            activity_map_Summary_TextView1_2.setTypeface(connect_Typeface_B);
            activity_map_Summary_TextView1_3.setText(Summary_Map.get(even2).get("text3")+"  ");
            activity_map_Summary_TextView1_3.setTypeface(connect_Typeface);
            mapVie.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));
            LinearLayout layout = new LinearLayout(this);
            layout.addView(mapVie);
            activity_map_DataView.addView(layout);
        }

        //DATA HR
        if(DataSize_HR != 0 ){
            // The block is built only when DataSize_HR is nonzero. Each rate reads 0 if its key is
            // absent.
            View mapVie = View.inflate(this, R.layout.activity_history_map_hr, null);

            final TextView activity_map_hr_color = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_color);
            final ImageView activity_map_hr_Image = (ImageView)mapVie.findViewById(R.id.activity_history_map_hr_Image);

            final TextView activity_map_hr_TextView1_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView1_1);
            final TextView activity_map_hr_TextView1_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView1_2);
            final TextView activity_map_hr_TextView1_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView1_3);

            final TextView activity_map_hr_TextView2_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView2_1);
            final TextView activity_map_hr_TextView2_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView2_2);
            final TextView activity_map_hr_TextView2_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView2_3);

            final TextView activity_map_hr_TextView3_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView3_1);
            final TextView activity_map_hr_TextView3_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView3_2);
            final TextView activity_map_hr_TextView3_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView3_3);

            activity_map_hr_color.setBackgroundResource(R.color.Activity_Show_HR);
            activity_map_hr_Image.setImageResource(R.mipmap.icon_72px_09_hr);

            activity_map_hr_TextView1_1.setText(getString(R.string.universal_activityData_avgHr));
            activity_map_hr_TextView1_1.setTypeface(connect_Typeface);
            activity_map_hr_TextView1_2.setText(String.valueOf(sharedPreferences.getInt(fileName + "-AVERAGE_HEARTRATE", 0))+"  ");
            activity_map_hr_TextView1_2.setTypeface(connect_Typeface_B);
            activity_map_hr_TextView1_3.setText("bpm  ");
            activity_map_hr_TextView1_3.setTypeface(connect_Typeface);

            activity_map_hr_TextView2_1.setText(getString(R.string.universal_userProfile_maxHr));
            activity_map_hr_TextView2_1.setTypeface(connect_Typeface);
            activity_map_hr_TextView2_2.setText(String.valueOf(sharedPreferences.getInt(fileName + "-MAX_HEARTRATE", 0))+"  ");
            activity_map_hr_TextView2_2.setTypeface(connect_Typeface_B);
            activity_map_hr_TextView2_3.setText("bpm  ");
            activity_map_hr_TextView2_3.setTypeface(connect_Typeface);

            activity_map_hr_TextView3_1.setText(getString(R.string.universal_userProfile_restHr));
            activity_map_hr_TextView3_1.setTypeface(connect_Typeface);
            activity_map_hr_TextView3_2.setText(String.valueOf(sharedPreferences.getInt(fileName + "-AVERAGE_HEARTRATE", 0))+"  ");
            activity_map_hr_TextView3_2.setTypeface(connect_Typeface_B);
            activity_map_hr_TextView3_3.setText("bpm  ");
            activity_map_hr_TextView3_3.setTypeface(connect_Typeface);

            mapVie.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));
            LinearLayout layout = new LinearLayout(this);
            layout.addView(mapVie);
            activity_map_DataView.addView(layout);
        }

        LinearLayout layout = new LinearLayout(this);
        // Ends the list with a blank 50 dp row. At density 2.0 that is 100 px.
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics())));
        activity_map_DataView.addView(layout);
    }



    String Newlatitude;
    String Newlongitude;

}
