package pack.ala.ala_connect;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActivityHistoryActivity extends LibraryActivity {

  String Newlatitude;
  String Newlongitude;

  private LinearLayout activity_history_goto_1;
  private LinearLayout activity_history_goto_2;
  private LinearLayout activity_history_goto_3;
  private LinearLayout activity_history_goto_4;
  private LinearLayout activity_history_goto_5;
  private LinearLayout activity_history_goto_6;
  private LinearLayout activity_history_goto_7;
  private LinearLayout activity_history_goto_8;
  private LinearLayout activity_history_show_chart;
  private LinearLayout activity_history_show_detail;
  private LinearLayout activity_history_show_lap;
  private LinearLayout activity_history_show_map;
  private ListView activity_lap_listView;

  // 地圖
  private FrameLayout activity_map_FrameLayout;
  private ImageView activity_map_ProfileImageView;
  private TextView activity_map_ProfileName;
  private TextView activity_map_DataDate;
  private WebView activity_map_webView;
  private LinearLayout activity_map_Profile;
  private LinearLayout activity_map_DataView;

  // 其他
  private ArrayList<String> groupGPSlists = new ArrayList<String>();
  /**
   * distanceBetween needs this one-element array. It is written in initMapV2 and read later in the
   * page callback.
   */
  float[] results = new float[1];

  private String fileName = "";
  private int DataSize_Summary = 0;
  private List<Map<String, String>> Summary_Map = new ArrayList<>();
  private List<Map<String, Integer>> Summary_Map_int = new ArrayList<>();

  private SharedPreferences sharedPreferences;
  /**
   * The stored YEAR value -9999 marks a record with no date.
   */
  private int nullNumber = -9999;

  private double zoomLeft = 0;
  private double zoomRight = 0;
  private double zoomTop = 0;
  private double zoomBottom = 0;

  private void initMapV2() {
    // Header -- profile
    if (!sharedPreferences.getString("IMAGE", "").equals("")) {
      // IMAGE holds Base64-encoded image bytes, and an empty value falls back to the placeholder
      // icon.
      byte[] t = Base64.decode(sharedPreferences.getString("IMAGE", ""), Base64.DEFAULT);
      Bitmap imageBit = BitmapFactory.decodeByteArray(t, 0, t.length);
      activity_map_ProfileImageView.setImageBitmap(imageBit);
    } else {
      activity_map_ProfileImageView.setImageResource(R.mipmap.ic_no_user);
    }
    activity_map_ProfileName.setText(sharedPreferences.getString("NAME", "NoName"));

    Calendar calendar = Calendar.getInstance();

    // Only YEAR is checked for the -9999 marker, and that marker means the record has no date.
    if (sharedPreferences.getInt(fileName + "-YEAR", 0) == nullNumber) {
      activity_map_DataDate.setText("-");
    } else {
      // Calendar treats MONTH as a zero-based index, and the stored value is passed to it
      // unchanged.
      calendar.set(
          sharedPreferences.getInt(fileName + "-YEAR", 0),
          sharedPreferences.getInt(fileName + "-MONTH", 0),
          sharedPreferences.getInt(fileName + "-DAY", 0),
          sharedPreferences.getInt(fileName + "-DATAHOUR", 0),
          sharedPreferences.getInt(fileName + "-DATAMINUTE", 0),
          sharedPreferences.getInt(fileName + "-DATASECOND", 0));

      // Locale.US keeps the day and month names in English on any device. Only the part after the
      // weekday is upper-cased.
      activity_map_DataDate.setText(
          new SimpleDateFormat("EEEE", Locale.US).format(calendar.getTime())
              + new SimpleDateFormat(" MMM dd, yyyy hh:mm aa", Locale.US)
              .format(calendar.getTime())
              .toUpperCase());
    }

    // The get(0) and get(size - 1) calls in the page callback depend on this non-empty check.
    if (groupGPSlists.size() == 0) {
      activity_map_FrameLayout.setVisibility(View.GONE);
    } else {
      // The distance in meters between (zoomLeft, zoomTop) and (zoomRight, zoomBottom), read as
      // latitude/longitude pairs, goes into results[0]. onPageFinished reads it later to pick the
      // zoom, so this must run before the page loads.
      Location.distanceBetween(zoomLeft, zoomTop, zoomRight, zoomBottom, results);
      activity_map_webView.getSettings().setJavaScriptEnabled(true);

      activity_map_webView.setWebViewClient(
          new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {}

            // Links open inside the same WebView, and returning true keeps the system browser from
            // handling them.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
              webView.loadUrl(s);
              return true;
            }

            @Override
            public void onReceivedError(
                WebView webView, int i, String s, String s1) {
            }

            // The JavaScript functions are defined by the loaded asset page, so every javascript:
            // call has to wait until the page has finished.
            @Override
            public void onPageFinished(WebView webView, String s) {
              int zoom;

              // Each tenfold rise in span lowers the zoom by 3. For example, a 5,000 m span gives
              // zoom 14, and anything up to 1,000 m gives 17.
              if (results[0] > 10000000) {
                zoom = 2;
              } else if (results[0] > 1000000) {
                zoom = 5;
              } else if (results[0] > 100000) {
                zoom = 8;
              } else if (results[0] > 10000) {
                zoom = 11;
              } else if (results[0] > 1000) {
                zoom = 14;
              } else {
                zoom = 17;
              }

              SharedPreferences sharedPreferences =
                  context.getSharedPreferences("SET_CONNECT", Activity.MODE_PRIVATE);

              if (sharedPreferences.getInt("SET_MAP", 0) == 1) {
                double centerLat = (zoomTop + zoomBottom) / 2;
                double centerLng = (zoomLeft + zoomRight) / 2;

                // initialize is passed Newlatitude and Newlongitude, which are read right after
                // this conversion call.
                gps84_To_bd09(centerLat, centerLng);

                // Concatenating the ArrayList uses its toString form, so the page receives an
                // array literal such as [a, b].
                activity_map_webView.loadUrl(
                    "javascript:initialize("
                        + groupGPSlists
                        + ","
                        + Newlatitude
                        + ","
                        + Newlongitude
                        + ","
                        + zoom
                        + ")");
                activity_map_webView.loadUrl(
                    "javascript:markStart(" + groupGPSlists.get(0) + ")");
                activity_map_webView.loadUrl(
                    "javascript:markStop(" + groupGPSlists.get(groupGPSlists.size() - 1) + ")");
              } else {
                double centerLat = (zoomTop + zoomBottom) / 2;
                double centerLng;
                // A longitude span over 180 moves the center to the opposite side. For left -170
                // and right 170 the mean is 0, and adding 180 puts the center at 180.
                if ((zoomRight - zoomLeft) > 180) {
                  centerLng = ((zoomLeft + zoomRight) / 2) + 180;
                } else {
                  centerLng = ((zoomLeft + zoomRight) / 2);
                }

                activity_map_webView.loadUrl("javascript:initialize(" + zoom + ")");
                activity_map_webView.loadUrl(
                    "javascript:markStart(" + groupGPSlists.get(0) + ")");

                // Each point is joined to the next one. The last point is paired with itself, so c
                // + 1 never indexes past the end.
                for (int c = 0; c < groupGPSlists.size(); c++) {
                  activity_map_webView.loadUrl(
                      "javascript:polyline("
                          + groupGPSlists.get(c)
                          + ","
                          + ((c == groupGPSlists.size() - 1) ? groupGPSlists.get(c) : groupGPSlists.get(c + 1))
                          + ")");
                }

                activity_map_webView.loadUrl(
                    "javascript:markStop(" + groupGPSlists.get(groupGPSlists.size() - 1) + ")");
                activity_map_webView.loadUrl(
                    "javascript:centerAt(" + centerLat + "," + centerLng + ")");
              }
            }
          });

      SharedPreferences sharedPreferencesMap =
          context.getSharedPreferences("SET_CONNECT", Activity.MODE_PRIVATE);
      // The page chosen here must match the SET_MAP branch in onPageFinished, because each page
      // expects different initialize arguments.
      if (sharedPreferencesMap.getInt("SET_MAP", 0) == 1) {
        activity_map_webView.loadUrl("file:///android_asset/map_baidu.html");
      } else {
        activity_map_webView.loadUrl("file:///android_asset/map.html");
      }
    }

    activity_map_FrameLayout.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels4));

    activity_map_Profile.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels8));

    // Summary cells are laid out two per row, and an odd count adds one single-cell row. For 5
    // entries, rows hold 0-1 and 2-3, then 4 alone. Both summary lists need at least
    // DataSize_Summary entries.
    int d = DataSize_Summary % 2;
    int b = DataSize_Summary / 2;

    for (int c = 0; c < b; c++) {
      int num1 = c * 2, num2 = c * 2 + 1;

      View view = View.inflate(this, R.layout.activity_history_map_summary_v2, null);
      TextView color1 = view.findViewById(R.id.activity_history_map_summary_color1);
      TextView image1 = view.findViewById(R.id.activity_history_map_summary_ImageText1);
      TextView text1_1 = view.findViewById(R.id.activity_history_map_summary_TextView1_1);
      TextView text1_2 = view.findViewById(R.id.activity_history_map_summary_TextView1_2);
      TextView text1_3 = view.findViewById(R.id.activity_history_map_summary_TextView1_3);

      // The "color" and "image" values are unboxed, so a missing key throws a
      // NullPointerException.
      color1.setBackgroundResource(Summary_Map_int.get(num1).get("color"));
      image1.setText(getIconText(Summary_Map_int.get(num1).get("image")));
      image1.setTypeface(connect_Typeface_Icon);
      text1_1.setText(Summary_Map.get(num1).get("text1"));
      text1_1.setTypeface(connect_Typeface);
      text1_2.setText(Summary_Map.get(num1).get("text2")+"  ");
      text1_2.setTypeface(connect_Typeface_B);
      text1_3.setText(Summary_Map.get(num1).get("text3")+"  ");
      text1_3.setTypeface(connect_Typeface);

      TextView color2 = view.findViewById(R.id.activity_history_map_summary_color2);
      TextView image2 = view.findViewById(R.id.activity_history_map_summary_ImageText2);
      TextView text2_1 = view.findViewById(R.id.activity_history_map_summary_TextView2_1);
      TextView text2_2 = view.findViewById(R.id.activity_history_map_summary_TextView2_2);
      TextView text2_3 = view.findViewById(R.id.activity_history_map_summary_TextView2_3);

      color2.setBackgroundResource(Summary_Map_int.get(num2).get("color"));
      image2.setText(getIconText(Summary_Map_int.get(num2).get("image")));
      image2.setTypeface(connect_Typeface_Icon);
      text2_1.setText(Summary_Map.get(num2).get("text1"));
      text2_1.setTypeface(connect_Typeface);
      text2_2.setText(Summary_Map.get(num2).get("text2")+"  ");
      text2_2.setTypeface(connect_Typeface_B);
      text2_3.setText(Summary_Map.get(num2).get("text3")+"  ");
      text2_3.setTypeface(connect_Typeface);

      // Text auto-sizing exists only from Android O, so older versions keep fixed text sizes.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        image1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        text1_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        image2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        text2_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
      }

      view.setLayoutParams(
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));

      LinearLayout linearLayout = new LinearLayout(ActivityHistoryActivity.this);
      linearLayout.addView(view);

      activity_map_DataView.addView(linearLayout);
    }

    if (d != 0) {
      int num1 = DataSize_Summary - 1;

      View view = View.inflate(this, R.layout.activity_history_map_summary_v2, null);
      TextView color1 = view.findViewById(R.id.activity_history_map_summary_color1);
      TextView image1 = view.findViewById(R.id.activity_history_map_summary_ImageText1);
      TextView text1_1 = view.findViewById(R.id.activity_history_map_summary_TextView1_1);
      TextView text1_2 = view.findViewById(R.id.activity_history_map_summary_TextView1_2);
      TextView text1_3 = view.findViewById(R.id.activity_history_map_summary_TextView1_3);

      color1.setBackgroundResource(Summary_Map_int.get(num1).get("color"));
      image1.setText(getIconText(Summary_Map_int.get(num1).get("image")));
      image1.setTypeface(connect_Typeface_Icon);
      text1_1.setText(Summary_Map.get(num1).get("text1"));
      text1_1.setTypeface(connect_Typeface);
      text1_2.setText(Summary_Map.get(num1).get("text2")+"  ");
      text1_2.setTypeface(connect_Typeface_B);
      text1_3.setText(Summary_Map.get(num1).get("text3")+"  ");
      text1_3.setTypeface(connect_Typeface);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        image1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        text1_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
      }

      view.setLayoutParams(
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));

      LinearLayout linearLayout = new LinearLayout(ActivityHistoryActivity.this);
      linearLayout.addView(view);

      activity_map_DataView.addView(linearLayout);
    }

    // A 50dp empty spacer ends the list. applyDimension turns dp into pixels, so at density 2.0 it
    // becomes 100 px.
    LinearLayout linearLayout = new LinearLayout(ActivityHistoryActivity.this);
    linearLayout.setLayoutParams(
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (int)
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics())));

    activity_map_DataView.addView(linearLayout);
  }

  /**
   * flag 1..8 highlights one tab and dims the rest. Only 1..4 show a panel, so any other flag
   * leaves all four panels hidden.
   */
  private void initShowView(int flag) {
    activity_history_goto_1.setAlpha((flag == 1) ? 1 : 0.3f);
    activity_history_goto_2.setAlpha((flag == 2) ? 1 : 0.3f);
    activity_history_goto_3.setAlpha((flag == 3) ? 1 : 0.3f);
    activity_history_goto_4.setAlpha((flag == 4) ? 1 : 0.3f);
    activity_history_goto_5.setAlpha((flag == 5) ? 1 : 0.3f);
    activity_history_goto_6.setAlpha((flag == 6) ? 1 : 0.3f);
    activity_history_goto_7.setAlpha((flag == 7) ? 1 : 0.3f);
    activity_history_goto_8.setAlpha((flag == 8) ? 1 : 0.3f);

    activity_history_show_map.setVisibility(View.GONE);
    activity_history_show_detail.setVisibility(View.GONE);
    activity_history_show_lap.setVisibility(View.GONE);
    activity_history_show_chart.setVisibility(View.GONE);

    switch (flag) {
      case 1:
        activity_history_show_map.setVisibility(View.VISIBLE);
        ((ScrollView) findViewById(R.id.activity_map_ScrollView)).smoothScrollTo(0, 0);
        break;

      case 2:
        activity_history_show_detail.setVisibility(View.VISIBLE);
        ((ScrollView) findViewById(R.id.activity_detail_ScrollView))
            .post(
                new Runnable() {
                  @Override
                  public void run() {
                    ((ScrollView) findViewById(R.id.activity_detail_ScrollView))
                        .smoothScrollTo(0, 0);
                  }
                });
        break;

      case 3:
        activity_history_show_lap.setVisibility(View.VISIBLE);
        // Selection moves to row index 1, not 0.
        activity_lap_listView.setSelection(1);
        break;

      case 4:
        activity_history_show_chart.setVisibility(View.VISIBLE);
        ((ScrollView) findViewById(R.id.activity_chart_ScrollView))
            .post(
                new Runnable() {
                  @Override
                  public void run() {
                    ((ScrollView) findViewById(R.id.activity_chart_ScrollView))
                        .smoothScrollTo(0, 0);
                  }
                });
        break;
    }
  }

  /**
   * An empty string returns true. A null text throws a NullPointerException on length().
   */
  public static boolean isChinese(String text) {
    boolean isChinese = true;

    for (int i = 0; i < text.length(); i++) {
      // Accepted characters run from U+4E00 up to but not including U+9FA5.
      if (!(('\u4E00' <= text.charAt(i)) && (text.charAt(i) < '\u9FA5'))) {
        isChinese = false;
        break;
      }
    }

    return isChinese;
  }

  // Turns a speed value into a pace string of the form m'ss"
  public static String paceFormat(int Speed) {
    String paceString = "";
    double paceNumber = 0;

    // A zero speed returns 0'00" directly, which avoids an integer division by zero.
    if (Speed == 0) {
      paceString = "0'00\"";
    } else {
      // Pace in seconds is 600/Speed minutes times 60. For Speed 120 that is 300 s, so paceM is 5,
      // paceS is 0 and the result is 5'00".
      paceNumber = 600.0 / Speed * 60.0;
      int paceM = 600 / Speed;

      // BigDecimal rounding mode 3 is ROUND_FLOOR, so the seconds are truncated and stay in 0..59.
      // For Speed 110 the pace is 600/110*60 ≈ 327.27 s, paceM is 5 and paceS is 27, giving 5'27".
      int paceS = new java.math.BigDecimal(paceNumber % 60).setScale(0, 3).intValue();
      if (paceS < 10) {
        paceString = "" + paceM + "'0" + paceS + "\"";
      } else {
        paceString = "" + paceM + "'" + paceS + "\"";
      }
    }
    return paceString;
  }
}
