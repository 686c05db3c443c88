package pack.ala.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.ActivityHistoryActivity;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

public class DashLifeFragment extends Fragment {
	private String codeTAG = "DashLifeFragment";
	private int day_T = 0, day_W = 6, day_M = 29, day_Y = 365;

	// ------------- Utility values -------------
	int lifePoint = 24 * 6, lifeResolution = 10;
	private int returnSportIndex;// 用於回覆函式的變數

	private int searchType = 0;

	private Calendar calendarSportReport;
	private Long timeSportReport;
	private SharedPreferences sharedPreferences;
	private int TypeString;
	private String fileId, startTime;
	private int setdayY, setdayM, setdayD;

	private View rootView, connectView;
	private LinearLayout activityprogressBar;
	String[] FILE_LISTarray;
	private String Label1 = "Label1";
	private String Label2 = "Label2";
	private String Label3 = "Label3";

	private List<Map<String, Integer>> chartList = new ArrayList<Map<String, Integer>>();
	private List<Map<String, Integer>> chartSleepList = new ArrayList<Map<String, Integer>>();
	private ArrayList<String> weekArray = new ArrayList<String>();

	public final class IndexLabelFormatter implements ValueFormatter {
		private DecimalFormat decimalFormat;
		private int chartType;

		public IndexLabelFormatter(int chartType) {
			decimalFormat = new DecimalFormat("###,###,###,##0");
			this.chartType = chartType;
		}

		@Override
		public final String getFormattedValue(float value, Entry arg1, int arg2,
				ViewPortHandler arg3) {
			String returnString = decimalFormat.format((int) value);
			switch (chartType) {
			case 2:
				// Each hourly sum is repeated over 6 bars, so only x index % 6 == 3 keeps its
				// label, e.g. x 3, 9, 15. This prints one value per group.
				if ((int) arg1.getXIndex() % 6 != 3) {
					value = 0;
				}
				break;
			default:
				break;
			}
			// This runs after the switch, so values zeroed there, as well as real zeros, get no
			// label.
			if (value == 0) {
				returnString = "";
			}
			return returnString;
		}
	}

	public final class DurationFormatter implements ValueFormatter {
		private DecimalFormat decimalFormat;
		private int chartType;

		public DurationFormatter(int chartType) {
			decimalFormat = new DecimalFormat("###,###,###,##0");
			this.chartType = chartType;
		}

		@Override
		public final String getFormattedValue(float value, Entry arg1, int arg2,
				ViewPortHandler arg3) {
			String returnString = decimalFormat.format((int) value);
			switch (chartType) {
			case 1:
				// chartType 1 shows nothing when searchType is 0. Otherwise the value is in
				// minutes: 135 gives "2h15m", 125 gives "2h5m".
				if (searchType == 0) {
					value = 0;
				} else {
					returnString = (int) value / 60 + "h" + (int) value % 60
							+ "m";
				}
				break;
			default:
				break;
			}
			if (value == 0) {
				returnString = "";
			}
			return returnString;
		}
	}

	/**
	 * num 0 to 3 picks an offset of 0, 6, 29 or 365 for search2days. Other values do nothing.
	 */
	private void getData(int num) {
		switch (num) {
		case 0:
			search2days(day_T);
			break;
		case 1:
			search2days(day_W);
			break;
		case 2:
			search2days(day_M);
			break;
		case 3:
			search2days(day_Y);
			break;

		default:
			break;
		}
	}

	private List<BarEntry> getChartBarData(int chartType) {
		List<BarEntry> yVals = new ArrayList<BarEntry>();
		int yValData = 0;
		if (chartType == 1) {
			for (int i = 0; i < chartSleepList.size(); i++) {
				// Sleep bars are drawn as 3 - Sleep, so Sleep 0 gives height 3, which
				// TwoColorBarDataSet paints in the second color. Sleep is not clamped here as it
				// is in getsleepLabels, so values above 3 give negative heights.
				yVals.add(new BarEntry(
						3 - Integer.valueOf(chartSleepList.get(i).get("Sleep")),
						i));
			}
		} else {
			// steps are summed per hour (6 samples) and the sum is repeated over those 6 bars
			int xAxis = 0;
			// Samples are summed in groups of 6, and each sum fills 6 consecutive bars. Samples
			// after the last full group are never added. 144 samples give 24 sums and 144 entries.
			for (int i = 0; i < chartList.size(); i++) {
				yValData = yValData + Integer.valueOf(chartList.get(i).get("Step"));
				if (i % 6 == 5) {
					yVals.add(new BarEntry(yValData, xAxis));
					yVals.add(new BarEntry(yValData, xAxis + 1));
					yVals.add(new BarEntry(yValData, xAxis + 2));
					yVals.add(new BarEntry(yValData, xAxis + 3));
					yVals.add(new BarEntry(yValData, xAxis + 4));
					yVals.add(new BarEntry(yValData, xAxis + 5));
					xAxis = xAxis + 6;
					yValData = 0;
				}
			}
		}
		return yVals;
	}

	private List<String> getLabels(int chartType, int indexType, String label1,
			String label2, String label3, List<Map<String, Integer>> chartList) {
		List<String> xVals = new ArrayList<String>();
		switch (indexType) {
		case 0:
			// Index 0 layout assumes 144 samples: 36, 72, 108 are 6, 12, 18 hours at 6 samples per
			// hour. The dots at 18, 54, 90, 126 mark the hours between.
			for (int i = 0; i < chartList.size(); i++) {
				if (i == 0) {
					xVals.add(label1);
				} else if (i == 36) {
					xVals.add("06:00");
				} else if (i == 72) {
					xVals.add("12:00");
				} else if (i == 108) {
					xVals.add("18:00");
				} else if (i == 143) {
					xVals.add("24:00");
				} else if (i == 18 || i == 54 || i == 90 || i == 126) {
					xVals.add("．");
				} else {
					xVals.add("");
				}
			}
			break;
		case 1:
			for (int i = 0; i < chartList.size(); i++) {
				// weekArray must hold at least as many items as chartList, or this throws.
				xVals.add(weekArray.get(i));
			}
			break;
		case 2:
			for (int i = 0; i < chartList.size(); i++) {
				if (i == 0) {
					xVals.add(label1);
				} else if (i == chartList.size() - 1) {
					xVals.add(label3);
				} else if (i == 1 || i == chartList.size() - 2) {
					xVals.add("");
				} else {
					xVals.add("．");
				}
			}
			break;
		case 3:
			for (int i = 0; i < chartList.size(); i++) {
				if (i == 0) {
					xVals.add(label1);
				} else if (i == chartList.size() - 2) {
					xVals.add(label3);
				} else if (i == chartList.size() - 1) {
					xVals.add(label2);
				} else {
					xVals.add("．");
				}
			}
			break;
		}
		return xVals;
	}

	private List<String> getsleepLabels(int chartType, int indexType,
			String label1, String label2, String label3,
			List<Map<String, Integer>> chartSleepList) {
		List<String> xVals = new ArrayList<String>();
		String xVals_time = label1;
		int sleep_type_long = 0;
		// label1 must be "H:M"; it becomes the start in minutes, so "22:30" gives 1350. A missing
		// colon or a non-number throws here.
		int xVals_time_int = Integer.valueOf(label1.split(":")[0]) * 60
				+ Integer.valueOf(label1.split(":")[1]);
		int nowSleepType;
		int changeSleepTypeTimes;
		boolean isSleepType = false;

		for (int i = 0; i < chartSleepList.size(); i++) {

			sleep_type_long++;

			nowSleepType = Integer.valueOf(this.chartSleepList.get(i).get("Sleep"));

			LibraryActivity.context.getPackageName();
			new StringBuilder().append(codeTAG).append(" getsleepLabels  sleepTypeCount  ").append(sleep_type_long);
			LibraryActivity.context.getPackageName();
			new StringBuilder().append(codeTAG).append(" getsleepLabels  nowSleepType  ").append(nowSleepType);
			if (nowSleepType > 3) {
				nowSleepType = 3;
			}
			// Values above 3 are clamped, so 0 and 3 count as wake/unknown and 1 and 2 as sleep. A
			// time label is placed only when the state flips after more than 3 samples in the
			// previous state. Shorter runs just reset the counter and get a blank label.
			if (nowSleepType == 0 || nowSleepType == 3) {
				if (isSleepType == true && sleep_type_long > 3) {
					// 睡眠 -> wake.unknow 状态时
					changeSleepTypeTimes = xVals_time_int + i * 10;
					// Each sample is 10 minutes and lifePoint * lifeResolution is 1440, a full
					// day. The start is 1350, so i = 12 gives 1470, wrapped to 30, shown as
					// "0:30". Exactly 1440 is not wrapped and shows "24:0" plus the "0" below.
					if (changeSleepTypeTimes > lifePoint * lifeResolution) {
						changeSleepTypeTimes = changeSleepTypeTimes
								- lifePoint * lifeResolution;
					}
					// Minutes are not zero-padded: 425 gives "7:5". Only whole hours get an extra
					// "0", as in "7:00".
					if (changeSleepTypeTimes % 60 != 0) {
						xVals_time = changeSleepTypeTimes / 60 + ":"
								+ changeSleepTypeTimes % 60;
					} else {
						xVals_time = changeSleepTypeTimes / 60 + ":"
								+ changeSleepTypeTimes % 60 + "0";
					}
					xVals.add(xVals_time);
					LibraryActivity.context.getPackageName();
					new StringBuilder().append(codeTAG).append(" changeSleepTypeTimes  ").append(xVals_time);
					isSleepType = false;
					sleep_type_long = 0;
				} else {
					if (isSleepType == true) {
						sleep_type_long = 0;
					}
					isSleepType = false;
					xVals.add("");
				}
			} else if (nowSleepType == 1 || nowSleepType == 2) {
				// i == 3 forces a label when the fourth sample is sleep, even without a long
				// enough wake run before it.
				if ((isSleepType == false && sleep_type_long > 3)
						|| i == 3) {
					// wake.unknow -> 睡眠 状态时
					changeSleepTypeTimes = xVals_time_int + i * 10;
					if (changeSleepTypeTimes > lifePoint * lifeResolution) {
						changeSleepTypeTimes = changeSleepTypeTimes
								- lifePoint * lifeResolution;
					}
					if (changeSleepTypeTimes % 60 != 0) {
						xVals_time = changeSleepTypeTimes / 60 + ":"
								+ changeSleepTypeTimes % 60;
					} else {
						xVals_time = changeSleepTypeTimes / 60 + ":"
								+ changeSleepTypeTimes % 60 + "0";
					}
					xVals.add(xVals_time);
					LibraryActivity.context.getPackageName();
					new StringBuilder().append(codeTAG).append(" getsleepLabels  changeSleepTypeTimes  ").append(xVals_time);
					isSleepType = true;
					sleep_type_long = 0;
				} else {
					// 睡眠状态時
					if (isSleepType == false) {
						sleep_type_long = 0;
					}
					isSleepType = true;
					xVals.add("");
				}
			}
		}
		return xVals;
	}

	private List<Entry> getChartData(int chartType) {
		List<Entry> yVals = new ArrayList<Entry>();
		int yValData;
		for (int i = 0; i < chartList.size(); i++) {
			switch (chartType) {
			case 1:
				yValData = Integer.valueOf(chartList.get(i).get("Sleep"));
				yVals.add(new Entry(yValData, i));
				break;
			case 2:
				yValData = Integer.valueOf(chartList.get(i).get("Step"));
				yVals.add(new Entry(yValData, i));
				break;
			case 3:
				yValData = Integer.valueOf(chartList.get(i).get("Hr"));
				yVals.add(new Entry(yValData, i));
				break;

			default:
				break;
			}

		}
		return yVals;
	}

	private int getSportIndex(String fileID) {
		returnSportIndex = -1;
		FILE_LISTarray = sharedPreferences.getString("FILE_LIST", "").split(
				"-");

		// FILE_LIST is a "-" separated list. The last match wins, and no match returns -1, which
		// is passed on as INDEX.
		for (int index = 0; index < FILE_LISTarray.length; index++) {
			if (FILE_LISTarray[index].equals(fileID)) {
				returnSportIndex = index;
			}
		}
		return returnSportIndex;
	}

	private void getActivityDataIndex(int index) {
		if (LibraryActivity.showPermission(getActivity(), 555)) {
			// Only index needs to be inside dateList_maplist; a non-empty list is the only check
			// made.
			if (!LibraryActivity.fragmentLoading
					&& RetrofitClass.dateList_maplist.size() != 0) {
				// 點選要跳到ActivityHistoryActivity的位置
				fileId = RetrofitClass.dateList_maplist.get(index).get(
						"dateListV2_fileId");
				TypeString = Integer.valueOf(
						RetrofitClass.dateList_maplist.get(index).get(
								"dateListV2_type")).intValue();
				startTime = RetrofitClass.dateList_maplist.get(index).get(
						"dateListV2_startTime");
				// Stored Lap or Real rows for the file open the history screen directly. Otherwise
				// the list is fetched only when startTime contains "T"; any other startTime shows
				// the warning dialog.
				if (LibraryActivity.database.cursorItem("Lap", fileId)
						.size() > 0
						|| LibraryActivity.database.cursorItem("Real",
								fileId).size() > 0) {
					LibraryActivity.context.getPackageName();
					new StringBuilder().append(codeTAG)
							.append(" get Data ").append(fileId);
					activityprogressBar.setVisibility(View.GONE);

					Intent intent = new Intent();
					// MONTH is the zero-based Calendar month of today, not of the activity.
					intent.putExtra("MONTH", Calendar.getInstance().get(
							Calendar.MONTH));
					intent.putExtra("DAY", Calendar.getInstance().get(
							Calendar.DAY_OF_MONTH));
					intent.putExtra("INDEX", getSportIndex(fileId));
					intent.setClass(getActivity(),
							ActivityHistoryActivity.class);
					// 重新開啟Activity
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				} else {
					if (startTime.contains("T")) {
						LibraryActivity.context.getPackageName();
						new StringBuilder().append(codeTAG)
								.append(" new Data ").append(fileId);
						RetrofitClass.setFileName(fileId);

						getSportListDetail(TypeString, fileId);
					} else {
						activityprogressBar.setVisibility(View.GONE);
						final LayoutInflater layoutInflater = getActivity()
								.getLayoutInflater();
						ViewGroup mLayout = (ViewGroup) rootView
								.findViewById(R.id.warningDLayout);

						connectView = layoutInflater.inflate(
								R.layout.dialog_warning, mLayout);
						final AlertDialog dialog = new AlertDialog.Builder(
								getActivity()).setView(connectView)
								.setCancelable(false).show();
						TextView contentView = (TextView) connectView
								.findViewById(R.id.contentView);
						contentView.setText(LibraryActivity
								.showCloudMeassage(getActivity(), "1043"));
						connectView.findViewById(R.id.ensureButton)
								.setOnClickListener(
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});
					}
				}
			} else {
				Toast.makeText(
						getActivity(),
						getString(R.string.universal_status_syncing)
								+ getString(R.string.universal_vocabulary_nul)
								+ getString(R.string.universal_status_pleaseWaiting),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The goal is in minutes: up to 13 gives 600, 14 to 17 gives 540, 18 to 64 gives 480, 65 and
	 * over gives 450. Negative ages fall into the first band. Every call also writes the goal to
	 * preferences.
	 */
	private int getAgeSleepGoal(int ageForInt) {
		int getAgeSleepGoal = 8 * 60;
		if (ageForInt <= 13) {
			getAgeSleepGoal = 10 * 60;
		} else if (ageForInt >= 14 && ageForInt <= 17) {
			getAgeSleepGoal = 9 * 60;
		} else if ((ageForInt >= 18 && ageForInt <= 25)
				|| (ageForInt >= 26 && ageForInt <= 64)) {
			getAgeSleepGoal = 8 * 60;
		} else if (ageForInt >= 65) {
			getAgeSleepGoal = 7 * 60 + 30;
		}
		sharedPreferences.edit()
				.putInt("TODAY_TARGET-GOAL_SLEEP", getAgeSleepGoal).apply();

		return getAgeSleepGoal;
	}

	private LineData getLineData(int lineDataSetColor) {
		LineDataSet set = new LineDataSet(getChartData(lineDataSetColor),
				"LineDat");
		set.setColor(Color.WHITE);
		set.setCircleColor(Color.GRAY);
		set.setLineWidth(1.5f);
		set.setCircleSize(0f);
		set.setHighLightColor(Color.GRAY);
		set.setDrawFilled(true);
		// The same number selects the data field, the fill and the formatter. Other values leave
		// the default fill and no entries.
		switch (lineDataSetColor) {
		case 1:
			set.setFillDrawable(ContextCompat.getDrawable(
					getActivity(), R.drawable.chart_gradient1));
			break;
		case 2:
			set.setFillDrawable(ContextCompat.getDrawable(
					getActivity(), R.drawable.chart_gradient2));
			break;
		case 3:
			set.setFillDrawable(ContextCompat.getDrawable(
					getActivity(), R.drawable.chart_gradient3));
			break;
		default:
			break;
		}
		set.setValueTextColor(Color.WHITE);
		set.setValueTextSize(12f);
		set.setValueFormatter(new DurationFormatter(lineDataSetColor));
		set.setDrawValues(true);
		List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
		dataSets.add(set);
		return new LineData(getLabels(lineDataSetColor, searchType, Label1,
				Label2, Label3, chartList), dataSets);
	}

	private BarData getBarData(int lineDataSetColor) {
		List<IBarDataSet> barDataSets = new ArrayList<IBarDataSet>();
		List<Float> color2icon = new ArrayList<Float>();
		BarDataSet barDataSet = new BarDataSet(
				getChartBarData(lineDataSetColor), "dataSetA");
		barDataSet.setHighLightColor(0);
		// Alpha 50 of 255 keeps the step bars translucent.
		barDataSet.setColor(getResources().getColor(R.color.charts_color_1), 50);
		barDataSet.setBarSpacePercent(0.0f);
		barDataSet.setValueTextColor(Color.WHITE);
		barDataSet.setValueTextSize(12f);
		barDataSet.setValueFormatter(new IndexLabelFormatter(
				lineDataSetColor));
		barDataSet.setDrawValues(true);
		barDataSets.add(barDataSet);
		return new BarData(getLabels(lineDataSetColor, searchType, Label1,
				Label2, Label3, chartList), barDataSets);
	}

	private BarData getSleepBarData(int number) {
		List<IBarDataSet> barDataSets = new ArrayList<IBarDataSet>();
		TwoColorBarDataSet barDataSet = new TwoColorBarDataSet(
				getChartBarData(number), "dataSetB");
		// Two colors are required because TwoColorBarDataSet reads mColors index 0 and 1.
		barDataSet.setColors(new int[] {
				getResources().getColor(R.color.charts_color_0),
				getResources().getColor(R.color.charts_color_2) }, 50);
		barDataSet.setBarSpacePercent(0.0f);
		barDataSet.setValueTextColor(Color.WHITE);
		barDataSet.setValueTextSize(12f);
		barDataSet.setDrawValues(false);
		barDataSet.setHighLightColor(0);

		barDataSets.add(barDataSet);
		return new BarData(getsleepLabels(number, searchType, Label1, Label2,
				Label3, chartSleepList), barDataSets);
	}

	// bars above 2 take the second color, the rest the first
	public final class TwoColorBarDataSet extends BarDataSet {

		public TwoColorBarDataSet(List<BarEntry> getyVals, String string) {
			super(getyVals, string);
		}

		@Override
		public final int getColor(int index) {
			// Heights above 2 take the second color and all others the first.
			if (((BarEntry) getEntryForXIndex(index)).getVal() > 2)
				return mColors.get(1);
			else
				return mColors.get(0);
		}
	}

	/**
	 * reportCal must be "yyyy-MM-dd". The result is moved back by week_day_M spans of 24 hours in
	 * milliseconds, not calendar days, and keeps today's clock time. The setday fields are
	 * overwritten as a side effect.
	 */
	private String getWeekdays(String reportCal, int week_day_M) {
		calendarSportReport = Calendar.getInstance();
		setdayY = Integer.valueOf(reportCal.split("-")[0]);
		setdayM = Integer.valueOf(reportCal.split("-")[1]);
		setdayD = Integer.valueOf(reportCal.split("-")[2]);
		// Calendar months are zero-based, hence the -1 here and the +1 when reading back.
		calendarSportReport.set(setdayY, setdayM - 1, setdayD);
		timeSportReport = calendarSportReport.getTimeInMillis() - 24l * week_day_M * 60l * 60l * 1000l;
		calendarSportReport.setTimeInMillis(timeSportReport);
		setdayY = calendarSportReport.get(Calendar.YEAR);
		setdayM = calendarSportReport.get(Calendar.MONTH) + 1;
		setdayD = calendarSportReport.get(Calendar.DATE);
		return String.format("%02d", calendarSportReport.get(Calendar.YEAR))
				+ "-"
				+ String.format("%02d",
						calendarSportReport.get(Calendar.MONTH) + 1)
				+ "-"
				+ String.format("%02d",
						calendarSportReport.get(Calendar.DATE));
	}

}
