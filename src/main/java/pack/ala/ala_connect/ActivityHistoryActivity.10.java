package pack.ala.ala_connect;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class ActivityHistoryActivity extends LibraryActivity {
    private ImageView activity_history_back;    //戻るボタン

    private WebView activity_full_webView;//地図
    private int showMap = 0; //地図表示制御（0なし1あり2不可）
    /**
     * Pace charts plot minPace minus the real pace, so a faster pace draws higher. The pace
     * formatters subtract it back: a plotted 69.5 shows as 75 - 69.5 = 5.5, printed "5'50''".
     */
    private float minPace = 75;

    //時間軸の設定
    int getresolutionSeconds = 5;

    public double pi = 3.1415926535897932384626;
    /**
     * Polynomial-plus-sine offset in x and y. With both inputs 0 every sine term is 0, so it
     * returns -100.
     */
    public double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }
    /**
     * Same structure as transformLat with different constants. With both inputs 0 it returns 300.
     */
    public double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
    /**
     * showMap cycles 0 -> 1 -> 2 -> 1 ... Only the first opening calls initFullMap. Later openings
     * just show the WebView again. The back button shows the close icon while the map is visible.
     */
    public void showMapFull(){
        if(showMap == 0){
            activity_full_webView.setVisibility(View.VISIBLE);   //WebViewをvisibleにする
            showMap = 1;
            activity_history_back.setImageResource(R.mipmap.icon_72px_35_close);
            initFullMap();
        }else if (showMap == 1){
            activity_full_webView.setVisibility(View.GONE);   //WebViewをInvisibleにする
            showMap = 2;
            activity_history_back.setImageResource(R.mipmap.icon_72px_24_back);
        }else{
            activity_full_webView.setVisibility(View.VISIBLE);   //WebViewをvisibleにする
            showMap = 1;
            activity_history_back.setImageResource(R.mipmap.icon_72px_35_close);
        }
    }

    /**
     * Lap list with four columns taken from LAP_DATA_0..3.
     */
    private class MyListAdapter extends BaseAdapter {
        private Context mContext;
        private List<Map<String, String>> mList;
        private String mlapName;
        TextView activity_history_text1;
        TextView activity_history_text2;
        TextView activity_history_text3;
        TextView activity_history_text4;
        public MyListAdapter(Context context, List<Map<String, String>> list,String mlapName) {
            mContext = context;
            mList = list;
            this.mlapName = mlapName;
        }
        @Override
        public int getCount() {
            return mList.size();
        }
        @Override
        public Map<String, String> getItem(int i) {
            return mList.get(i);
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Every call inflates a new row, so no state carries over between rows.
            View v = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_lap, null);

            activity_history_text1 = (TextView)v.findViewById(R.id.activity_history_text1);
            activity_history_text2 = (TextView)v.findViewById(R.id.activity_history_text2);
            activity_history_text3 = (TextView)v.findViewById(R.id.activity_history_text3);
            activity_history_text4 = (TextView)v.findViewById(R.id.activity_history_text4);
            // A key missing from the row map shows as the text "null".
            activity_history_text1.setText(String.valueOf(getItem(i).get("LAP_DATA_0")));
            activity_history_text2.setText(String.valueOf(getItem(i).get("LAP_DATA_1")));
            activity_history_text3.setText(String.valueOf(getItem(i).get("LAP_DATA_2")));
            activity_history_text4.setText(String.valueOf(getItem(i).get("LAP_DATA_3")));
            // Odd rows get the transparent3 background. Even rows keep the layout's background,
            // which gives the striped look.
            if (i % 2 != 0) {
                v.setBackgroundColor(getResources().getColor(R.color.transparent3));
            }

            return v;
        }
    }

    /**
     * Lap list with an optional name header and icon, and up to five columns.
     */
    private class MyListAdapterV2 extends BaseAdapter {
        private Context mContext;
        private List<Map<String, String>> mList;
        private String mlapName;
        LinearLayout activity_history_text_dispname_layout;
        TextView activity_history_text_dispname;
        TextView activity_history_text1_image;
        TextView activity_history_text1;
        TextView activity_history_text2;
        TextView activity_history_text3;
        TextView activity_history_text4;
        TextView activity_history_text5;
        public MyListAdapterV2(Context context, List<Map<String, String>> list,String mlapName) {
            mContext = context;
            mList = list;
            this.mlapName = mlapName;
        }
        @Override
        public int getCount() {
            return mList.size();
        }
        @Override
        public Map<String, String> getItem(int i) {
            return mList.get(i);
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup parent) {
            View v = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_lap_v2, null);

            activity_history_text_dispname_layout = (LinearLayout)v.findViewById(R.id.activity_history_text_dispname_layout);
            activity_history_text_dispname = (TextView)v.findViewById(R.id.activity_history_text_dispname);
            activity_history_text1_image = (TextView)v.findViewById(R.id.activity_history_text1_image);
            activity_history_text1 = (TextView)v.findViewById(R.id.activity_history_text1);
            activity_history_text2 = (TextView)v.findViewById(R.id.activity_history_text2);
            activity_history_text3 = (TextView)v.findViewById(R.id.activity_history_text3);
            activity_history_text4 = (TextView)v.findViewById(R.id.activity_history_text4);
            activity_history_text5 = (TextView)v.findViewById(R.id.activity_history_text5);

            //各ＴＥＸＴのフォントを変更
            activity_history_text_dispname.setTypeface(connect_Typeface_BI);
            activity_history_text1_image.setTypeface(connect_Typeface_Icon);
            activity_history_text1.setTypeface(connect_Typeface);
            activity_history_text2.setTypeface(connect_Typeface);
            activity_history_text3.setTypeface(connect_Typeface);
            activity_history_text4.setTypeface(connect_Typeface);
            activity_history_text5.setTypeface(connect_Typeface);

            activity_history_text1.setText(String.valueOf(getItem(i).get("LAP_DATA_0")));
            activity_history_text2.setText(String.valueOf(getItem(i).get("LAP_DATA_1")));
            activity_history_text3.setText(String.valueOf(getItem(i).get("LAP_DATA_2")));
            activity_history_text4.setText(String.valueOf(getItem(i).get("LAP_DATA_3")));
            activity_history_text5.setText(String.valueOf(getItem(i).get("LAP_DATA_4")));

            // A missing LAP_DATA_DISPNAME key turns into the text "null", not "". Such a row takes
            // the named branch.
            if (String.valueOf(getItem(i).get("LAP_DATA_DISPNAME")).equals("")) {
                //コントロール見えなくする
                activity_history_text_dispname_layout.setVisibility(View.GONE);
                activity_history_text_dispname.setText(String.valueOf(getItem(i).get("LAP_DATA_0")));
                activity_history_text1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                // INVISIBLE rather than GONE keeps the icon's space, so the text columns stay
                // aligned with named rows.
                activity_history_text1_image.setVisibility(View.INVISIBLE);

                //高さを半分にする
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6/2));
            }else{
                activity_history_text_dispname.setText(String.valueOf(getItem(i).get("LAP_DATA_DISPNAME")));
                // Rows with a display name must carry a numeric LAP_DATA_IMAGE. A missing or
                // non-numeric value makes Integer.valueOf throw.
                activity_history_text1_image.setText(LibraryActivity.getIconText(Integer.valueOf(getItem(i).get("LAP_DATA_IMAGE"))));
                //高さを１に戻す
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));
            }

            // An empty fourth or fifth column is removed, so the remaining columns share its
            // width.
            if (String.valueOf(getItem(i).get("LAP_DATA_3")).equals("")) {
                activity_history_text4.setVisibility(View.GONE);
            }
            if (String.valueOf(getItem(i).get("LAP_DATA_4")).equals("")) {
                activity_history_text5.setVisibility(View.GONE);
            }

            return v;
        }
    }

    // 値の表示を整形
    public class CustomerValueFormatter implements ValueFormatter {
        private DecimalFormat mFormat = new DecimalFormat("###,###,###,##0");
        private DecimalFormat mFormatPace = new DecimalFormat("###,###,##0.00");
        private int chartType;

        public CustomerValueFormatter(int chartType) {
            this.chartType =chartType;
        }
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {

            // This value is kept only for chart types not listed below. The cast truncates, so
            // 1234.7 shows "1,234".
            String ret_value = mFormat.format((int) value);
            // Zero and negative values get no label, so empty bars show no text.
            if(value <=0) {
                ret_value ="";
            }else{
                switch (chartType) {
                    case 1:
                        // The plotted value is turned back into a pace, and the decimal point
                        // becomes the minute mark.
                        ret_value=  mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'";
                        break;
                    case 2:
                        ret_value=  mFormatPace.format(value)+" ";
                        break;
                    case 6:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 7:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 101:
                        ret_value=  mFormatPace.format(value)+" ";
                        break;
                    case 102:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 103:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 104:
                        ret_value=  mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'";
                        break;
                    case 105:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 106:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 107:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 108:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 109:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 110:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 112:
                        ret_value=  mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'";
                        break;
                    case 113:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 114:
                        ret_value=  mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'";
                        break;
                    case 115:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    default:
                }
            }
            return ret_value;
        }
    }

    // Y軸の値を整形
    public class MyYAxisValueFormatter implements YAxisValueFormatter {
        private DecimalFormat mFormat = new DecimalFormat("###,###,###,##0");
        private DecimalFormat mFormatPace = new DecimalFormat("###,###,##0.00");
        private int chartType;

        public MyYAxisValueFormatter(int chartType) {
            this.chartType =chartType;
        }
        @Override
        public String getFormattedValue(float value,  YAxis axis) {
            String ret_value = "";

            switch (chartType) {
                case 1:
                    // Axis labels above minPace would be negative paces, so they stay blank.
                    ret_value=  (minPace - value >=0)?mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'":"";
                    break;
                case 2:
                    ret_value=  (value >=0)?mFormatPace.format(value)+" ":"";
                    break;
                case 6:
                    // Values in [0, 1) show "0 " because mFormat would round 0.6 up to "1".
                    // Negative values get no label.
                    ret_value=  (value >=1)?mFormat.format(value)+" ":((1 > value)&&(value >=0)?"0 ":"");
                    break;
                case 7:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 101:
                    ret_value=  (value >=0)?mFormatPace.format(value)+" ":"";
                    break;
                case 102:
                    ret_value=  (value >=1)?mFormat.format(value)+" ":((1 > value)&&(value >=0)?"0 ":"");
                    break;
                case 103:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 104:
                    ret_value=  (minPace - value >=0)?mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'":"";
                    break;
                case 105:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 106:
                    ret_value=  (value >=1)?mFormat.format(value)+" ":((1 > value)&&(value >=0)?"0 ":"");
                    break;
                case 107:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 108:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 109:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 110:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 112:
                    ret_value=  (minPace - value >=0)?mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'":"";
                    break;
                case 113:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 114:
                    ret_value=  (minPace - value >=0)?mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'":"";
                    break;
                case 115:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                // Unlisted chart types leave the axis labels empty.
                default:
            }

            return ret_value;


        }
    }

    // 棒ごとに色を返すデータセット
    public class MyBarDataSet extends BarDataSet {

        public MyBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
        }

        @Override
        public int getColor(int index) {
            // Each bar takes its own colour by index. The colour list must have at least one entry
            // per bar.
            return mColors.get(index);
        }
    }
    // 値を時間表示に整形
    public class CustomerBarValueFormatter implements ValueFormatter {
        private DecimalFormat mFormat;
        private int chartType;

        // valueは配列のindexではなく実際の値（秒）
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The fraction of a second is truncated.
            int ps_time =(int)value;

            // Exactly 3600 s is not above the limit, so it shows "60:00". 3725 s shows "1:02:05".
            if(ps_time > 3600){
                return String.valueOf(ps_time/3600) + ":" + String.format("%02d", (ps_time % 3600) / 60)  + ":" + String.format("%02d", (ps_time % 3600) % 60);
            }else{
                // Under an hour the minutes are not capped, so 3599 s shows "59:59".
                return String.format("%02d", (ps_time / 60)) + ":" + String.format("%02d", (ps_time % 60));
            }
        }

    }

    //グラフタッチ時のコンテンツ表示
    public class chart_line_MarkerView extends MarkerView {
        private DecimalFormat mFormatPace = new DecimalFormat("###,###,##0.00");

        /**
         * Field initializers run after the MarkerView constructor has inflated layoutResource, so
         * this lookup finds the view. That layout must contain tv_content_marker_view.
         */
        private TextView mContentTv = (TextView) findViewById(R.id.tv_content_marker_view);
        private int chartType;

        public chart_line_MarkerView(Context context, int layoutResource, int chartType) {
            super(context, layoutResource);
            this.chartType =chartType;
        }

        // offset 0, 0 will show the
        // marker exactly where it is touched
        @Override
        public int getXOffset(float mxpos) {
            // this will center the marker-view horizontally
            return -(getWidth() / 2);
        }

        @Override
        public int getYOffset(float mypos) {
            // this will cause the marker-view to be above the selected value
            return -getHeight();
        }

        // Callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            String ret_value = "";
            switch (chartType) {
                case 1:
                    // A zero or negative value would format as the full minPace, so "0'0''" is
                    // shown instead.
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 2:
                    ret_value=  mFormatPace.format(e.getVal());
                    break;
                case 6:
                    // Raw float text, so a whole number shows with a trailing ".0", for example
                    // "12.0".
                    ret_value=  ""+e.getVal();
                    break;
                case 7:
                    ret_value=  ""+e.getVal();
                    break;
                case 101:
                    ret_value=  mFormatPace.format(e.getVal());
                    break;
                case 102:
                    ret_value=  ""+e.getVal();
                    break;
                case 103:
                    ret_value=  ""+e.getVal();
                    break;
                case 104:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 105:
                    ret_value=  ""+e.getVal();
                    break;
                case 106:
                    ret_value=  ""+e.getVal();
                    break;
                case 107:
                    ret_value=  ""+e.getVal();
                    break;
                case 108:
                    ret_value=  ""+e.getVal();
                    break;
                case 109:
                    ret_value=  ""+e.getVal();
                    break;
                case 110:
                    ret_value=  ""+e.getVal();
                    break;
                case 112:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 113:
                    ret_value=  ""+e.getVal();
                    break;
                case 114:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 115:
                    ret_value=  ""+e.getVal();
                    break;
                default:
            }
            mContentTv.setText(ret_value);
        }
    }

    //グラフタッチ時のコンテンツ表示
    public class chart_Fullline_MarkerView extends MarkerView {
        private DecimalFormat mFormatPace = new DecimalFormat("###,###,##0.00");

        /**
         * Field initializers run after the MarkerView constructor has inflated layoutResource, so
         * this lookup finds the view. That layout must contain tv_content_marker_view.
         */
        private TextView mContentTv = (TextView) findViewById(R.id.tv_content_marker_view);
        private int chartType;
        private String unitString;

        public chart_Fullline_MarkerView(Context context, int layoutResource, int chartType, String unitString) {
            super(context, layoutResource);
            this.chartType =chartType;
            this.unitString =unitString;
        }

        // offset 0, 0 will show the
        // marker exactly where it is touched
        @Override
        public int getXOffset(float mxpos) {
            // this will center the marker-view horizontally
            return -(getWidth() / 2);
        }

        @Override
        public int getYOffset(float mypos) {
            // this will cause the marker-view to be above the selected value
            return -getHeight();
        }

        // Callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The x index counts samples, getresolutionSeconds apart. With 5 seconds, index 745
            // gives 3725 s and the line "1:02:05". Under an hour the hours part is dropped, so 125
            // s gives "02:05".
            int passtime = getresolutionSeconds*e.getXIndex();
            String timeString = "\n"+(((passtime/3600)!=0)?(passtime/3600)+":":"") + String.format("%02d", (passtime % 3600) / 60)  + ":" + String.format("%02d", (passtime % 3600) % 60) ;

            String ret_value = "";
            switch (chartType) {
                case 1:
                    // A zero or negative value would format as the full minPace, so "0'0''" is
                    // shown instead.
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 2:
                    ret_value=  mFormatPace.format(e.getVal());
                    break;
                case 6:
                    ret_value=  ""+e.getVal();
                    break;
                case 7:
                    ret_value=  ""+e.getVal();
                    break;
                case 101:
                    ret_value=  mFormatPace.format(e.getVal());
                    break;
                case 102:
                    ret_value=  ""+e.getVal();
                    break;
                case 103:
                    ret_value=  ""+e.getVal();
                    break;
                case 104:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 105:
                    ret_value=  ""+e.getVal();
                    break;
                case 106:
                    ret_value=  ""+e.getVal();
                    break;
                case 107:
                    ret_value=  ""+e.getVal();
                    break;
                case 108:
                    ret_value=  ""+e.getVal();
                    break;
                case 109:
                    ret_value=  ""+e.getVal();
                    break;
                case 110:
                    ret_value=  ""+e.getVal();
                    break;
                case 111:
                    ret_value=  "";
                    break;
                case 112:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 113:
                    ret_value=  ""+e.getVal();
                    break;
                case 114:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 115:
                    ret_value=  ""+e.getVal();
                    break;
                default:
            }
            // The unit in parentheses is always appended, even for chart types with no case. Type
            // 111 therefore shows only the unit and the time.
            ret_value+="("+unitString+")";
            mContentTv.setText(ret_value + timeString);
        }
    }

}
