package pack.ala.ala_connect;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import java.util.ArrayList;

/**
 * Screen for one recorded activity, with map, detail, lap and chart sections. setView must run
 * before any other method here, because they all use the views it looks up.
 */
public class ActivityHistoryActivity extends LibraryActivity{
	private ImageView activity_history_back;
	private LinearLayout activity_history_goto_1,activity_history_goto_2,activity_history_goto_3,activity_history_goto_4,activity_history_goto_5,activity_history_goto_6,activity_history_goto_7,activity_history_goto_8;
	private ImageView activity_history_goto_1_ImageView,activity_history_goto_2_ImageView,activity_history_goto_3_ImageView,activity_history_goto_4_ImageView,activity_history_goto_5_ImageView
						,activity_history_goto_6_ImageView,activity_history_goto_7_ImageView,activity_history_goto_8_ImageView;
	private LinearLayout activity_history_show_map,activity_history_show_detail,activity_history_show_lap,activity_history_show_chart,activity_map_DataView;
	private LinearLayout activity_full_ChartView;
	
	private WebView activity_full_webView;
	private FrameLayout activity_map_FrameLayout;
	private WebView activity_map_webView;
	private LineChart activity_full_LineChart;
	private ImageView activity_map_ProfileImageView;
	private TextView activity_map_ProfileName,activity_map_DataDate;
	private LinearLayout activity_map_Profile;
	private View activity_map_View;
	private LinearLayout activity_detail_DateView;
	private ListView activity_lap_listView;
	private LinearLayout activity_chart_DateView,activity_chart_HR;
	private LinearLayout activity_history_progressBar;
	private TextView activity_history_title,activity_history_titleImageText,activity_history_titleIconView;
	private LinearLayout activity_history_titleTop;
	
	
	private ArrayList<String> groupGPSlists = new ArrayList<String>();
	/**
	 * initFullMap reads results[0] as the track's extent to pick a map zoom level: the larger the
	 * value, the lower the level.
	 */
	float[] results = new float[1];
	private boolean OnClick = false;
	
	/**
	 * Bounding box of the track: top and bottom are latitudes, left and right are longitudes. The
	 * map is centred on their midpoints.
	 */
	private double 	zoomLeft = 0, zoomRight = 0, zoomTop = 0, zoomBottom = 0;
	/**
	 * Output of gps84_To_bd09 and gcj02_To_Bd09, stored as strings so they can be spliced straight
	 * into JavaScript calls.
	 */
	String Newlatitude,Newlongitude;
	public double pi = 3.141592653589793;
	public double x_pi = 52.35987755982988;
	public double a = 6378245.0;
	public double ee = 0.006693421622965943;
	int CountryFormat = 0;
	/**
	 * Filled on first use by GPSPointsCreate.
	 */
	ArrayList<Point> GPSPoints = new ArrayList<Point>();
	
	private void setView(){
		activity_history_back = (ImageView) findViewById(R.id.activity_history_back); 
		activity_history_title = (TextView) findViewById(R.id.activity_history_title);
		activity_history_titleImageText = (TextView) findViewById(R.id.activity_history_titleImageText);
		activity_history_titleTop = (LinearLayout) findViewById(R.id.activity_history_titleTop);
		activity_history_progressBar = (LinearLayout) findViewById(R.id.activity_history_progressBar);
		activity_history_titleIconView = (TextView) findViewById(R.id.activity_history_titleIconView);
		activity_history_title.setTypeface(connect_Typeface);
		activity_history_titleImageText.setTypeface(connect_Typeface_BI);
		activity_history_titleIconView.setTypeface(connect_Typeface_Icon);
		
		activity_history_goto_1_ImageView = (ImageView) findViewById(R.id.activity_history_goto_1_ImageView);
		activity_history_goto_2_ImageView = (ImageView) findViewById(R.id.activity_history_goto_2_ImageView);
		activity_history_goto_3_ImageView = (ImageView) findViewById(R.id.activity_history_goto_3_ImageView);
		activity_history_goto_4_ImageView = (ImageView) findViewById(R.id.activity_history_goto_4_ImageView);
		activity_history_goto_5_ImageView = (ImageView) findViewById(R.id.activity_history_goto_5_ImageView);
		activity_history_goto_6_ImageView = (ImageView) findViewById(R.id.activity_history_goto_6_ImageView);
		activity_history_goto_7_ImageView = (ImageView) findViewById(R.id.activity_history_goto_7_ImageView);
		activity_history_goto_8_ImageView = (ImageView) findViewById(R.id.activity_history_goto_8_ImageView);
		
		activity_history_goto_1 = (LinearLayout) findViewById(R.id.activity_history_goto_1);
		activity_history_goto_2 = (LinearLayout) findViewById(R.id.activity_history_goto_2);
		activity_history_goto_3 = (LinearLayout) findViewById(R.id.activity_history_goto_3);
		activity_history_goto_4 = (LinearLayout) findViewById(R.id.activity_history_goto_4);
		activity_history_goto_5 = (LinearLayout) findViewById(R.id.activity_history_goto_5);
		activity_history_goto_6 = (LinearLayout) findViewById(R.id.activity_history_goto_6);
		activity_history_goto_7 = (LinearLayout) findViewById(R.id.activity_history_goto_7);
		activity_history_goto_8 = (LinearLayout) findViewById(R.id.activity_history_goto_8);
		
		activity_history_goto_1.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_2.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_3.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_4.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_5.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_6.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_7.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_8.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		
		activity_history_show_map = (LinearLayout) findViewById(R.id.activity_history_show_map);
		
		activity_history_show_detail = (LinearLayout) findViewById(R.id.activity_history_show_detail);
		activity_history_show_lap = (LinearLayout) findViewById(R.id.activity_history_show_lap);
		activity_history_show_chart = (LinearLayout) findViewById(R.id.activity_history_show_chart);
		
		activity_full_ChartView = (LinearLayout) findViewById(R.id.activity_full_ChartView);
		activity_full_ChartView.setBackgroundDrawable(getBackgroundBitmapDrawable(0));
		activity_full_webView = (WebView) findViewById(R.id.activity_full_webView);
		activity_full_LineChart = (LineChart) findViewById(R.id.activity_full_LineChart);
		
		activity_map_FrameLayout = (FrameLayout) findViewById(R.id.activity_map_FrameLayout);
		activity_map_webView = (WebView) findViewById(R.id.activity_map_webView);
		activity_map_ProfileImageView = (ImageView) findViewById(R.id.activity_map_ProfileImageView);
		activity_map_ProfileName = (TextView) findViewById(R.id.activity_map_ProfileName);
		activity_map_DataDate = (TextView) findViewById(R.id.activity_map_DataDate);
		activity_map_Profile = (LinearLayout) findViewById(R.id.activity_map_Profile);
		activity_map_DataView = (LinearLayout) findViewById(R.id.activity_map_DataView);
		activity_map_View = (View) findViewById(R.id.activity_map_View);
		
		activity_detail_DateView = (LinearLayout) findViewById(R.id.activity_detail_DateView);
		activity_lap_listView = (ListView) findViewById(R.id.activity_lap_listView);
		activity_chart_DateView = (LinearLayout) findViewById(R.id.activity_chart_DateView);
		activity_chart_HR = (LinearLayout) findViewById(R.id.activity_chart_HR);
	}
	
	
	
	
	/**
	 * While the progress bar shows, OnClick is false; hiding the bar sets it back to true.
	 */
	private void showProgressBar(boolean show){
		if(show)
		{
			activity_history_progressBar.setVisibility(View.VISIBLE);
			OnClick = false;
		}
		else
		{
			activity_history_progressBar.setVisibility(View.GONE);
			OnClick = true;
		}
			
	}
	
	// Boundary polygon as (longitude * 1000, latitude * 1000) used to decide whether the Baidu offset applies
	public void GPSPointsCreate() {
		GPSPoints.add(new Point(85752, 48366));
		GPSPoints.add(new Point(85384, 47025));
		GPSPoints.add(new Point(82521, 45240));
		GPSPoints.add(new Point(79939, 44895));
		GPSPoints.add(new Point(80675, 43116));
		GPSPoints.add(new Point(79688, 41870));
		GPSPoints.add(new Point(73617, 39289));
		GPSPoints.add(new Point(78915, 34230));
		GPSPoints.add(new Point(79062, 31023));
		
		GPSPoints.add(new Point(88702, 27998));
		GPSPoints.add(new Point(88997, 27179));
		GPSPoints.add(new Point(89733, 28096));
		GPSPoints.add(new Point(92161, 26915));
		GPSPoints.add(new Point(96098, 28194));
		GPSPoints.add(new Point(98674, 27409));
		GPSPoints.add(new Point(97570, 23908));
		GPSPoints.add(new Point(98784, 24077));
		GPSPoints.add(new Point(99189, 22137));
		GPSPoints.add(new Point(101764, 21139));
		
		GPSPoints.add(new Point(101728, 22274));
		GPSPoints.add(new Point(105370, 23264));
		GPSPoints.add(new Point(106695, 22719));
		GPSPoints.add(new Point(106725, 21994));
		GPSPoints.add(new Point(108020, 21484));
		GPSPoints.add(new Point(109381, 20447));
		GPSPoints.add(new Point(108240, 18668));
		GPSPoints.add(new Point(109933, 17401));
		GPSPoints.add(new Point(111405, 19508));
		GPSPoints.add(new Point(111251, 21271));
		
		GPSPoints.add(new Point(113462, 21993));
		GPSPoints.add(new Point(121772, 28326));
		GPSPoints.add(new Point(114202, 21598));
		GPSPoints.add(new Point(120866, 21861));
		GPSPoints.add(new Point(122156, 21861));
		GPSPoints.add(new Point(122684, 25294));
		GPSPoints.add(new Point(123880, 31988));
		GPSPoints.add(new Point(124469, 39875));
		GPSPoints.add(new Point(126953, 41735));
		GPSPoints.add(new Point(128314, 41514));
		
		GPSPoints.add(new Point(131067, 42984));
		GPSPoints.add(new Point(131846, 45269));
		GPSPoints.add(new Point(133061, 45060));
		GPSPoints.add(new Point(135011, 48448));
		GPSPoints.add(new Point(131662, 48005));
		GPSPoints.add(new Point(127689, 50227));
		GPSPoints.add(new Point(125371, 53351));
		GPSPoints.add(new Point(119925, 53417));
		GPSPoints.add(new Point(115142, 47559));
		GPSPoints.add(new Point(119115, 47133));
		
		GPSPoints.add(new Point(111278, 44825));
		GPSPoints.add(new Point(109254, 42529));
		GPSPoints.add(new Point(97296, 43259));
		GPSPoints.add(new Point(90968, 45424));
		GPSPoints.add(new Point(90673, 47807));
		GPSPoints.add(new Point(87415, 49150));
	}
	  
	/**
	 * Writes the result to Newlatitude and Newlongitude instead of returning it. Callers must read
	 * those fields after the call.
	 */
	public void gcj02_To_Bd09(double lat,double lon){
		double x = lon;
		double y = lat;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double tempLon = z * Math.cos(theta) + 0.0065;
		double tempLat = z * Math.sin(theta) + 0.006;
		double[] gps = {tempLat,tempLon}; 
		Newlongitude = String.valueOf(tempLon);
		Newlatitude = String.valueOf(tempLat);
	}
	/**
	 * Returns {lat, lon}. Points for which outOfChina is true come back unchanged; all others get
	 * the offset below.
	 */
	public double[] gps84_To_Gcj02(double lat,double lon){
		double dLat = 0;
		double dLon = 0;
		double radLat = 0;
		double magic = 0;
		double sqrtMagic = 0;
		double mgLat = 0;
		double mgLon = 0;
		double mgGPS[];
		if(outOfChina((double)lat, (double)lon)){
			mgGPS = new double[] {lat,lon};
		}else{
			// The offsets are computed relative to the point (105, 35), so the transform functions
			// receive lon - 105 and lat - 35.
			dLat = transformLat(lon - 105.0, lat - 35.0);
			dLon = transformLon(lon - 105.0, lat - 35.0);
			radLat = lat / 180.0 * pi;
			magic = Math.sin(radLat);
			magic = 1 - ee * magic * magic;
			sqrtMagic = Math.sqrt(magic);
			// Converts the offsets to degrees. dLat is divided by the meridian radius of curvature
			// a(1 - ee) / (1 - ee sin²φ)^1.5, and dLon by the prime-vertical radius a / sqrt(1 -
			// ee sin²φ) scaled by cos φ. Both are multiplied by pi / 180.
			dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
			dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
			mgLat = lat + dLat;
			mgLon = lon + dLon;
			mgGPS = new double[] {mgLat,mgLon};
		}
		return mgGPS;
	}
	
	// CountryFormat: 0 = not yet decided, 1 = outside the Baidu area, 2 = inside the Baidu area
	public void gps84_To_bd09(double lat,double lon) {
		// The boundary list is built lazily on the first conversion.
		if(GPSPoints.size() <= 0)
			GPSPointsCreate();
		
		// Only the first point tested decides the area. Later points reuse CountryFormat, so a
		// track that leaves or enters the area keeps that first choice.
		if(CountryFormat == 0) 
		{
			// The point is scaled by 1000 and truncated to int, matching the integer boundary
			// polygon. For example, lon 121.5 becomes 121500.
			if(isInBaiduTransform(GPSPoints, new Point((int)(lon*1000),(int)(lat*1000))) ) 
			{
				context.getPackageName();
				
				double[] gcj02 = gps84_To_Gcj02(lat,lon);
				gcj02_To_Bd09(gcj02[0],gcj02[1]);				
				CountryFormat = 2;
			}
			else
			{
				context.getPackageName();
				Newlongitude = String.valueOf(lon);
				Newlatitude = String.valueOf(lat);
				CountryFormat = 1;
			}
				
		}
		else if(CountryFormat == 1)
		{
			Newlongitude = String.valueOf(lon);
			Newlatitude = String.valueOf(lat);
		}
		else if(CountryFormat == 2)
		{
			double[] gcj02 = gps84_To_Gcj02(lat,lon);
			gcj02_To_Bd09(gcj02[0],gcj02[1]);	
		}
	}

	/**
	 * The page loaded at the end and the branch taken in onPageFinished both depend on SET_MAP.
	 * They must stay in step, because the two pages are called with different initialize
	 * arguments.
	 */
	public void initFullMap() {
		activity_full_webView.getSettings().setJavaScriptEnabled(true);
		activity_full_webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) { // 加载结束
				int level;
				
				
				
				// Each tenfold drop in results[0] raises the zoom by 3. For example, 50000 falls
				// in the "> 10000" band and gives level 11.
				if(results[0]>10000000)level=2;
				else if(results[0]>1000000)level=5;
				else if(results[0]>100000)level=8;
				else if(results[0]>10000)level=11;
				else if(results[0]>1000)level=14;
				else level = 17;
				
				
						
				SharedPreferences settings = context.getSharedPreferences("SET_CONNECT", Context.MODE_PRIVATE);
				// SET_MAP == 1 selects the Baidu page; any other value, including the default 0,
				// selects the Google page.
				if(settings.getInt("SET_MAP", 0) == 1)			//baidu
				{
					// The centre is converted first because initialize reads Newlatitude and
					// Newlongitude.
					gps84_To_bd09((zoomTop+zoomBottom)/2, (zoomLeft+zoomRight)/2);
					// String.valueOf on the ArrayList yields "[a, b, ...]", which the page
					// receives as a JavaScript array.
					activity_full_webView.loadUrl("javascript:initialize(" + String.valueOf(groupGPSlists) + "," +Newlatitude+","+Newlongitude+ ","+level+")"); // 使用js中的方法
					// groupGPSlists must not be empty here: get(0) and get(size - 1) throw
					// IndexOutOfBoundsException on an empty list.
					activity_full_webView.loadUrl("javascript:markStart("+ groupGPSlists.get(0) + ")"); 
					activity_full_webView.loadUrl("javascript:markStop("+ groupGPSlists.get(groupGPSlists.size()-1) + ")"); 
				}
				else 										//google
				{
					// A longitude span over 180 is treated as a track crossing the ±180 meridian,
					// so the midpoint is moved by 180. For example, left -170 and right 170 give a
					// midpoint of 0, which becomes 180.
					double centerLon = (zoomRight-zoomLeft)>180?(zoomLeft+zoomRight)/2+180:(zoomLeft+zoomRight)/2;
					activity_full_webView.loadUrl("javascript:initialize(" + level + ")"); // 使用js中的方法
					activity_full_webView.loadUrl("javascript:markStart("+ groupGPSlists.get(0) + ")"); 
					for(int i=0;i<groupGPSlists.size();i++)
					{						
						// Draws each segment from a point to the next one. The last point is
						// paired with itself, so the loop never reads past the end of the list.
						activity_full_webView.loadUrl("javascript:polyline("+ groupGPSlists.get(i)+","+((i==(groupGPSlists.size()-1))?groupGPSlists.get(i):groupGPSlists.get(i+1)) + ")"); 
					}
					activity_full_webView.loadUrl("javascript:markStop("+ groupGPSlists.get(groupGPSlists.size()-1) + ")"); 
					activity_full_webView.loadUrl("javascript:centerAt(" + ((zoomTop+zoomBottom)/2)+","+((centerLon))+ ")"); 
				}
			} 
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) { // 開始加載
			} 
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) { // 加載錯誤
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads every navigation in this same WebView; returning true stops the system
				// from handling the URL itself.
				view.loadUrl(url);
				return true;
			}
		});
		
		SharedPreferences settings = context.getSharedPreferences("SET_CONNECT", Context.MODE_PRIVATE);
		if(settings.getInt("SET_MAP", 0) == 1)  //Baidu
			activity_full_webView.loadUrl("file:///android_asset/map_baidu.html");
		else
			activity_full_webView.loadUrl("file:///android_asset/map.html");
	}
}
