package pack.ala.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gelitenight.waveview.library.WaveView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pack.ala.adapter.WaveHelper;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

/**
 * 生命趋势 Fragment
 */


public class DashLifeFragment extends Fragment {

	private String codeTAG = "DashLifeFragment";
	private View rootView;


	private int searchType = 0;

	private int searchYear1 = 0, searchMonth1 = 0, searchDay1 = 0;
	private int searchYear2 = 0, searchMonth2 = 0, searchDay2 = 0;
	private Calendar calendarStart = null, calendarEnd = null;
	long time;


	private WaveView waveView;

	protected float tempwaterLevel;

	private ImageView refreshDeviceView;


	int permissionCheckREAD, permissionCheckWRITE;

	private List<View> listViews;

	private List<Map<String, Integer>> circleList = new ArrayList<Map<String,Integer>>();

	private int percent = 0;

	private int syncLife = -1;

	private HashMap<String, Object> MapLog = new HashMap<String, Object>();


/*********** 设备同步 ***************/

	public void search2days(int type) {

		// calendarStart and calendarEnd refer to the same Calendar after this line, so every
		// change below also moves calendarEnd. calendarEnd must already be set before this is
		// called.
		calendarStart = calendarEnd;
		// Calendar months are zero-based, so the stored 1-based month is lowered by one here and
		// raised again when read back below.
		calendarStart.set(searchYear1, searchMonth1 - 1, searchDay1);

		time = calendarStart.getTimeInMillis();

		// Steps back whole days in milliseconds. For example, type 7 subtracts 604,800,000 ms. The
		// long literals keep the product from overflowing int.
		time = time - type * 24L * 60L * 60L * 1000L;

		calendarStart.setTimeInMillis(time);

		searchYear2 = calendarStart.get(Calendar.YEAR);
		searchMonth2 = calendarStart.get(Calendar.MONTH) + 1;
		searchDay2 = calendarStart.get(Calendar.DAY_OF_MONTH);


	}

	private Boolean getDeviceVersion = true;




	public void sendLogToServer(String LOG_MESS) {

		LibraryActivity.context.getPackageName();

		// MapLog is reused by every call and cleared first, so only the message and token are ever
		// sent.
		MapLog.clear();
		MapLog.put("message", LOG_MESS);
		MapLog.put("token", LibraryActivity.loginToken);
		RetrofitClass.api_ala_log(7009, MapLog);	//錯誤回報裝置端

	}


	private WaveHelper mWaveHelper;

	private int[] mColors;

	protected void setWaveView(int status) {
		LibraryActivity.context.getPackageName();
		new StringBuilder().append(codeTAG).append(" UpdateWaterLevel setWaveView  ");

		waveView = (WaveView) rootView.findViewById(R.id.dashlife_wave);
		if (waveView != null) {

			// Stays hidden until startWaveView makes it visible again.
			waveView.setVisibility(View.INVISIBLE);

			// Gray border around the wave, 3px wide
			int borderColor = getResources().getColor(R.color.gray30);
			if (waveView.d == null) {
				waveView.d = new Paint();
				waveView.d.setAntiAlias(true);
				waveView.d.setStyle(Paint.Style.STROKE);
			}
			waveView.d.setColor(borderColor);
			waveView.d.setStrokeWidth(3.0F);
			waveView.invalidate();


			// A status other than 0 or 1 leaves the colors as they were.
			switch (status) {
				case 0:
					waveView.a(getResources().getColor(R.color.Wave_color_0), getResources().getColor(R.color.Wave_color_1));
					break;

				case 1:
					waveView.a(getResources().getColor(R.color.Wave_color_2), getResources().getColor(R.color.Wave_color_3));
					break;
			}


		}
	}

	/**
	 * active 0 sets up and starts the wave, 1 clears it and 2 finishes it. Any other value does
	 * nothing.
	 */
	protected void showWaveView(int active, int status) {

		if (active == 0) {
			if (waveView != null) {
				LibraryActivity.context.getPackageName();
				new StringBuilder().append(codeTAG).append(" UpdateWaterLevel showWaveView  waveView");
				setWaveView(status);
				startWaveView(LibraryActivity.bleClass.waterLevel);
			}else{
				LibraryActivity.context.getPackageName();
				new StringBuilder().append(codeTAG).append(" UpdateWaterLevel showWaveView  null");
				setWaveView(status);
				startWaveView(LibraryActivity.bleClass.waterLevel);
			}

		} else if (active == 1) {
			if (waveView != null) {
				initWaveView(0);
				clearWaveView();

			}

		} else if (active == 2) {
			if (waveView != null)
			{
				initWaveView(0);
				finishWaveView();
			}
		}
	}


	public void startRefreshAnimation(int status) {

		if (LibraryActivity.showAnimationSetting) {
			showWaveView(0, status);
		}

		refreshDeviceView.setImageResource(R.mipmap.icon_72px_55_sync);
		refreshDeviceView.startAnimation(LibraryActivity.animation);

	}


	public void startRefreshDeviceData() {



		// Counters are reset even when a refresh is already running.
		LibraryActivity.AUTOSYNCHRONIZE = 0;
		LibraryActivity.AUTOSYNCHRONIZE_SUB = 0;
		LibraryActivity.bleClass.syncState = 0;
		syncLife = -1;

		// Starts a sync only when none is marked as running. A TYPESYNCHRONIZE other than 1 or 2
		// starts nothing.
		if (!LibraryActivity.isRefreshState) {
			if (LibraryActivity.TYPESYNCHRONIZE == 1) {
				LibraryActivity.bleClass.startSync(100);
			} else if (LibraryActivity.TYPESYNCHRONIZE == 2){
				startRefreshDeviceDataOnlySec();
			}
		}

		// Set in every case, so later calls start nothing until the flag is cleared again.
		LibraryActivity.isRefreshState = true;
	}

	public void startRefreshDeviceDataOnlySec() {

		// Pauses background sync once and clears the flag, so the next call does not pause it
		// again.
		if(LibraryActivity.alaSyncBackground) {
			LibraryActivity.bleClass.pauseBackgroundSync();

			LibraryActivity.context.getPackageName();
			new StringBuilder().append(codeTAG).append(" 二代協定同步 暫停背景同步");
			LibraryActivity.alaSyncBackground = false;
		}

		getDeviceVersion = true;

		permissionCheckREAD = androidx.core.content.ContextCompat.checkSelfPermission(LibraryActivity.context,
				"android.permission.READ_EXTERNAL_STORAGE");
		permissionCheckWRITE = androidx.core.content.ContextCompat.checkSelfPermission(LibraryActivity.context,
				"android.permission.WRITE_EXTERNAL_STORAGE");

		// 0 is PackageManager.PERMISSION_GRANTED. Both read and write must be granted, or the
		// permission branch below runs.
		if (permissionCheckREAD == 0 && permissionCheckWRITE == 0) {

			LibraryActivity.bleClass.resetSyncData();

			LibraryActivity.bleClass.unconnectedDevices = "";

			LibraryActivity.bleClass.syncResultMessage = "";


			// An empty address means there is no main device, so no connect is tried.
			if (!LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
				if (LibraryActivity.bleClass.isMainDeviceConnected != true) {
					sendLogToServer("主裝置未連線 ");
					LibraryActivity.bleClass.connectMainDevice();


						if (LibraryActivity.mainDeviceName.contains("WB001") ||
								LibraryActivity.mainDeviceName.contains("WP001") || LibraryActivity.mainDeviceName.contains("Star ONE")) {
							// Each name goes on its own line of the unconnected list.
							LibraryActivity.bleClass.unconnectedDevices += "\n" + LibraryActivity.mainDeviceName;
						}

				}
			}



			sendLogToServer("二代協定同步 啟動流程 裝置：" + LibraryActivity.Sub_Device_List);
			sendLogToServer("＊  " + "「" + LibraryActivity.deviceName + " (os:" + LibraryActivity.deviceOSVersion + ")" + "」" + " [ver:" + LibraryActivity.version + "]");



			// Sub-device progress restarts from the first device on every run.
			LibraryActivity.bleClass.subSyncIndex = 0;
			LibraryActivity.bleClass.subSyncCount = 0;
			LibraryActivity.bleClass.subSyncRetryCount = 0;


			// AUTOSYNCHRONIZE is 2 in both branches. Only AUTOSYNCHRONIZE_SUB (1 here, 2 on
			// denial) tells a started run from a refused one.
			LibraryActivity.AUTOSYNCHRONIZE_SUB = 1;
			LibraryActivity.AUTOSYNCHRONIZE = 2;

			LibraryActivity.isRefreshState = true;


		} else {

			sendLogToServer("二代協定同步 未給予權限");

			LibraryActivity.AUTOSYNCHRONIZE_SUB = 2;
			LibraryActivity.AUTOSYNCHRONIZE = 2;
			LibraryActivity.isRefreshState = false;

			// 555 is the request code that comes back with the permission result.
			LibraryActivity.showPermission(getActivity(), 555);

		}
	}


	protected void startWaveView(float waterLevel) {

		if (waveView != null) {
			LibraryActivity.context.getPackageName();
			new StringBuilder().append(codeTAG).append(" UpdateWaterLevel startWaveView  ").append(waterLevel);

			waveView.setVisibility(View.VISIBLE);

			// A new helper is built on every call, using the level passed in.
			mWaveHelper = new WaveHelper(waveView, waterLevel);
			mWaveHelper.start();

			// Keeps the last level that was started.
			tempwaterLevel = waterLevel;


		}
	}

	public final class TwoColorBarDataSet extends BarDataSet {

		public TwoColorBarDataSet(List<BarEntry> yVals, String label) {
			super(yVals, label);

		}

		@Override public final int getColor(int index) {

			// Values above 2 take mColors[1] and all others take mColors[0]. For example, 3 uses
			// mColors[1] and 2 uses mColors[0]. mColors needs at least two entries.
			return (getEntryForXIndex(index).getVal() > 2 ? mColors[1] : mColors[0]);
		}
	}


	public final class PercentFormatter implements ValueFormatter {
		private DecimalFormat decimalFormat;

		public PercentFormatter() {
			// No fraction digits, so 12.6 is shown as "13 %".
			decimalFormat = new DecimalFormat("###,###,###");
		}

		@Override public final String getFormattedValue( final float value, final Entry entry, final int dataSetIndex,
                                                         final ViewPortHandler viewPortHandler) {
			return decimalFormat.format(value) + " %";
		}
	}

	public final class IndexLabelFormatter implements ValueFormatter {
		private DecimalFormat decimalFormat;
		private int chartType;

		public IndexLabelFormatter(int t) {
			chartType = t;
			decimalFormat = new DecimalFormat("###,###,###,##0");
		}

		@Override public final String getFormattedValue( final float value, final Entry entry, final int dataSetIndex,
                                                         final ViewPortHandler viewPortHandler) {
			// The cast drops the fraction before formatting, so 7.9 is shown as "7".
			String res = decimalFormat.format((int)(value));
			float num;
			switch (chartType) {
				case 2:
					// In chart type 2, only x-indexes 3, 9, 15 and so on get a label. Every zero
					// value gets an empty string.
					num = (entry.getXIndex() % 6 != 3)?0:value;
					break;
				default: num = value;
			}
			return (num == 0)?"":res;
		}
	}

	public final class DurationFormatter implements ValueFormatter {
		private DecimalFormat decimalFormat;
		private int chartType;

		public DurationFormatter(int t) {
			chartType = t;
			decimalFormat = new DecimalFormat("###,###,###,##0");
		}

		@Override public final String getFormattedValue( final float value, final Entry entry, final int dataSetIndex,
                                                         final ViewPortHandler viewPortHandler) {
			String res = decimalFormat.format((int)(value));
			float num;
			switch (chartType) {
				case 1:
					// In chart type 1, searchType 0 hides every label. Other search types show
					// minutes as hours and minutes, so 135 becomes "2h15m".
					if (searchType == 0) num = 0;
					else {
						num = value;
						res = (int) num / 60 + "h" + (int) num % 60 + "m";
					}  break;
				default: num = value;
			}
			return (num == 0)?"":res;
		}
	}

	public final class AxisLabelFormatter implements YAxisValueFormatter {
		private DecimalFormat decimalFormat, shortFormat;
		private int mode;

		ArrayList<String> labels = new ArrayList<>();
		public AxisLabelFormatter(int m) {
			mode = m;
			decimalFormat = new DecimalFormat("###,###,###,##0");
			shortFormat = new DecimalFormat("###,###,###,##");
			// getString needs the fragment attached when this is built. The add order fixes the
			// indexes used below: 0 awake, 1 light, 2 deep.
			labels.add(getString(R.string.universal_lifeTracking_wideAwake));
			labels.add(getString(R.string.universal_lifeTracking_lightSleep));
			labels.add(getString(R.string.universal_lifeTracking_deepSleep));
		}

		@Override
		public final String getFormattedValue(final float value, final YAxis yAxis) {
			String res = "";
			switch (mode) {
				case 1: //Duration
					if (searchType == 0) {
						// Maps (0,1] to deep, (1,2] to light and (2,3] to awake. Values outside
						// (0,3] get an empty label.
						if (value > 0 && value <= 1) res = labels.get(2);
						else if (value > 1 && value <= 2) res = labels.get(1);
						else if (value > 2 && value <= 3) res = labels.get(0);
					} else res = (value > 0)? (int) value/60 + "h" + (int) value%60 + "m" : "0";
					break;
				case 2:
					res = (value > 0)?(((int) value) >= 1000)? shortFormat.format(value/10)+"k  " : decimalFormat
							.format(value)+"  " : "0";
					break;
				case 3: //HR
					// Values from 0 up to but not including 1 show "0 bpm". Negative values get no
					// label.
					res = (value >= 1)? decimalFormat.format(value) + "bpm " :
							(1>value && value >= 0)? "0 bpm" : "";
					break;
			}
			return res;
		}
	}

	private final class ViewListPagerAdapter extends PagerAdapter {


		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewGroup)container).removeView(listViews.get(position));
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
		}

		@Override
		public int getCount() {

			return listViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view itself is the key object, which is why isViewFromObject compares by
			// identity.
			container.addView(listViews.get(position), 0);
			return listViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {

			// No pager state is kept across restores.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

	}

	final class LifeCircleView extends View{
		Paint ringPaint, clearPaint, dotPaint;
		RectF bounds;
		int index = 0;
		int shownPercent = 0;
		float radius = 0, centerY;

		public LifeCircleView(Context context, int index) {
			super(context);
			this.index = index;
			radius = getHeight() / 3;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// index caps the shown percent. With index 60 and percent 80, the arc stops at 60.
			shownPercent = (percent >= index)? index : percent;
			// 4 = HAS_ALPHA_LAYER_SAVE_FLAG
			canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, 4);
			dotPaint = new Paint();
			dotPaint.setAntiAlias(true);
			dotPaint.setColor(getResources().getColor(R.color.white));
			ringPaint = new Paint();
			ringPaint.setAntiAlias(true);

			clearPaint = new Paint();
			clearPaint.setAlpha(0);
			clearPaint.setColor(getResources().getColor(android.R.color.transparent));
			// CLEAR erases to transparent only inside the layer saved above, which turns the
			// filled pie into a ring without wiping what lies under this view.
			clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			clearPaint.setAntiAlias(true);
			clearPaint.setDither(true);
			clearPaint.setStyle(Paint.Style.FILL);

			// Half the shorter side minus 30. A 400x300 view gives 150 - 30 = 120. The arcs reach
			// 15 beyond this radius, leaving a 15-wide ring once the inner circle is cleared.
			radius = (((getWidth() > getHeight())?getHeight() / 2 : getWidth() / 2) * 1) - 30;
			centerY = getHeight() * 1 / 2;

			bounds = new RectF(
					(getWidth() / 2 - (radius + 15)),
					centerY - (radius + 15),
					getWidth() / 2 + (radius + 15),
					centerY + (radius + 15) );

			ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			ringPaint.setColor(getResources().getColor(R.color.dark_gray));
			// The gray track sweeps 270 degrees from 135, leaving the bottom gap open.
			canvas.drawArc(bounds, 135, 270,true,ringPaint);

			ringPaint.setColor(getResources().getColor(R.color.white));
			ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			// 270 * percent / 100, so 50 gives a 135-degree arc.
			canvas.drawArc(bounds, 135, shownPercent * 270f / 100,true,ringPaint);

			canvas.drawCircle(getWidth() / 2, centerY, (radius),clearPaint);
			// The dot sits at the arc's end angle, 135 + percent * 2.7, on radius + 7 inside the
			// ring.
			canvas.drawCircle(
					(float) (getWidth() / 2 + (radius + 7) * Math.cos(-Math.toRadians(135 + shownPercent * 2.7))),
					(float) (centerY + (radius + 7) * Math.sin(Math.toRadians(135 + shownPercent * 2.7))), 20,dotPaint);

		}
	}

	final class CircleView extends View {
		Paint outerArcPaint, arcPaint, ringStrokePaint, clearPaint, dotPaint;
		int shownPercent;
		int index = 0, viewWidth = 0, viewHeight = 0;
		float arcRadius;
		RectF outerRect, innerRect;

		public CircleView(Context context, int index) {
			super(context);
			this.index = index;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			viewWidth = getWidth();
			viewHeight = getHeight();
			// 4 = HAS_ALPHA_LAYER_SAVE_FLAG
			canvas.saveLayerAlpha(0,0,viewWidth, viewHeight, 255, 4);
			dotPaint = new Paint();
			dotPaint.setAntiAlias(true);
			dotPaint.setAlpha(155);
			ringStrokePaint = new Paint();
			ringStrokePaint.setAntiAlias(true);
			ringStrokePaint.setStyle(Paint.Style.STROKE);
			ringStrokePaint.setStrokeWidth(4);
			ringStrokePaint.setColor(getResources().getColor(R.color.gray30));
			arcPaint = new Paint();
			arcPaint.setAntiAlias(true);
			arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			outerArcPaint = new Paint();
			outerArcPaint.setAntiAlias(true);
			clearPaint = new Paint();
			clearPaint.setAlpha(0);
			clearPaint.setColor(getResources().getColor(android.R.color.transparent));
			clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			clearPaint.setAntiAlias(true);
			clearPaint.setDither(true);
			clearPaint.setStyle(Paint.Style.FILL);
			// Each view uses the circleList pair 2*index and 2*index+1, so the list needs at least
			// 2*index+2 entries. The even entry draws the ring and arcs, and the odd entry clears
			// the centre and places the dot.
			for (int i = (index * 2); i < ((index * 2) + 2); i++) {
				// Integer arithmetic scales each RADIUS against entry 0, whose RADIUS must be at
				// least 2 to avoid division by zero. RADIUS 200, entry 0 200 and a 400x300 view
				// give 100 * 150 / 100 - 5 = 145.
				arcRadius = (circleList.get(i).get("RADIUS") / 2) * (((viewWidth > viewHeight)? viewHeight / 2 : viewWidth / 2)) / (circleList.get(0).get("RADIUS") / 2)- 5;
				shownPercent = (percent >= circleList.get(i).get("PERCENT"))? circleList.get(i).get("PERCENT") : percent;
				if (i % 2 == 0) {
					dotPaint.setColor(getResources().getColor(R.color.transparent));

					outerRect = new RectF(
							(viewWidth / 2 - arcRadius),
							(viewHeight / 2 - arcRadius),
							(viewWidth / 2 + arcRadius),
							(viewHeight / 2 + arcRadius) );
					// The inner rect is 3 smaller, so the outer color shows as a 3-wide rim around
					// the arc.
					innerRect = new RectF(
							(viewWidth / 2 - (arcRadius - 3)),
							(viewHeight / 2 - (arcRadius - 3)),
							(viewWidth / 2 + (arcRadius - 3)),
							(viewHeight / 2 + (arcRadius - 3)) );

					canvas.drawCircle(viewWidth / 2, viewHeight / 2, (arcRadius - 6),ringStrokePaint);
					arcPaint.setColor(circleList.get(i).get("COLOR"));
					outerArcPaint.setColor(circleList.get(i).get("COLOR_OUT"));

					// index sets where the arc is anchored: 0 ends at the top, 1 starts at the
					// left, 2 ends at the bottom and 3 starts at the right.
					switch (index) {
						case 0:
							canvas.drawArc(outerRect, 270 - (shownPercent + 0) * 360f / 100, (shownPercent + 0) * 360f / 100, true, outerArcPaint);
							canvas.drawArc(innerRect, 270 - shownPercent * 360f / 100, shownPercent * 360f / 100, true, arcPaint);
							break;
						case 1:
							canvas.drawArc(outerRect, 180, shownPercent * 360f / 100, true, outerArcPaint);
							canvas.drawArc(innerRect, 180, shownPercent * 360f / 100, true, arcPaint);
							break;
						case 2:
							canvas.drawArc(outerRect, 90 - (shownPercent + 0) * 360f / 100, (shownPercent + 0) * 360f / 100, true, outerArcPaint);
							canvas.drawArc(innerRect, 90 - shownPercent * 360f / 100, shownPercent * 360f / 100, true, arcPaint);
							break;
						case 3:
							canvas.drawArc(outerRect, 0, shownPercent * 360f / 100, true, outerArcPaint);
							canvas.drawArc(innerRect, 0, shownPercent * 360f / 100, true, arcPaint);
							break;
					}

				} else {
					canvas.drawCircle(viewWidth / 2, viewHeight / 2, (arcRadius - 2),clearPaint);
					switch (index) {
						case 0:
							canvas.drawCircle(
									(float) (viewWidth / 2 + (arcRadius + 5) * Math.cos(-Math.toRadians(((shownPercent * 3.6) - 90)))),
									(float) (viewHeight / 2 + (arcRadius + 5) * Math.sin(Math.toRadians(((shownPercent * 3.6) - 90)))), 10,dotPaint);
							break;

						case 1:
							canvas.drawCircle(
									(float) (viewWidth / 2 + (arcRadius + 5) * Math.cos(-Math.toRadians(((shownPercent * 3.6) - 180)))),
									(float) (viewHeight / 2 + (arcRadius + 5) * Math.sin(Math.toRadians(((shownPercent * 3.6) - 180)))), 10,dotPaint);
							break;

						case 2:
							canvas.drawCircle(
									(float) (viewWidth / 2 + (arcRadius + 5) * Math.cos(-Math.toRadians(((shownPercent * 3.6) - 270)))),
									(float) (viewHeight / 2 + (arcRadius + 5) * Math.sin(Math.toRadians(((shownPercent * 3.6) - 270)))), 10,dotPaint);
							break;

						case 3:
							canvas.drawCircle(
									(float) (viewWidth / 2 + (arcRadius + 5) * Math.cos(-Math.toRadians(((shownPercent * 3.6) - 0)))),
									(float) (viewHeight / 2 + (arcRadius + 5) * Math.sin(Math.toRadians(((shownPercent * 3.6) - 0)))), 10,dotPaint);
							break;
					}

				}

			}
		}
	}
}
