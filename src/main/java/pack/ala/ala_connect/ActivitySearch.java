/*
 * Screen where the user picks an activity type and a date range, then writes that filter into the
 * inherited search fields and closes. onCreate binds the views, initUI fills the type spinner for
 * the current VER_Api and restores the previous type and dates from SearchType, SearchItem1 and
 * SearchItem2, and initListener wires the back arrow, spinner, both date rows and the search
 * button. Choices wait in pending fields and reach the inherited fields only when search is
 * pressed, which also raises activitySearch and activityRefresh; the back arrow leaves them
 * untouched. myType is shared between the two date-row clicks and the one date listener, so it is
 * set before each dialog opens.
 */
package pack.ala.ala_connect;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class ActivitySearch extends LibraryActivity {
    private ImageView backView;
    /**
     * Pending yyyyMMdd strings for the two range ends, seeded from SearchItem1 and SearchItem2 in
     * initUI and replaced by accepted picker choices.
     */
    private String activitySearchItem1;
    private String activitySearchItem2;
    private Spinner searchSpinnerType;
    /**
     * Pending training-type code taken from ACTIVITY_TRAININGTYPE_API or
     * ACTIVITY_TRAININGTYPE_APIV2; it is parsed as an integer on submit, so it must hold digits.
     */
    private String activitySearchType;
    private RelativeLayout searchRelativeLayoutTime1;
    private RelativeLayout searchRelativeLayoutTime2;
    private TextView searchTextViewTime1;
    private TextView searchTextViewTime2;
    private Calendar calendarday1,calendarday2,calendarToday;
    /**
     * Today's date captured in initUI; myMonth is zero-based as Calendar returns it, so every text
     * built from it adds one.
     */
    private int myYear, myMonth, myDay;
    private Button searchButton;
    private TextView searchText0,searchText1,searchText2;
    /**
     * 1 or 2, telling myDateSetListener which range end the open dialog edits.
     */
    private int myType;

    // Stores the range with the later date (yyyyMMdd) as SearchItem1
    private void returnSearchItem(String active1,String active2){
        String activePackage = context.getPackageName();
        String nowPackage = context.getPackageName();
        // Fixed-width yyyyMMdd strings read as integers compare in calendar order, because year,
        // month and day run from most to least significant; equal dates keep active1 first, and
        // both strings must be digits for Integer.valueOf to succeed.
        if (Integer.valueOf(active1)-Integer.valueOf(active2)>=0){
            SearchItem1 = active1;
            SearchItem2 = active2;
        }else{
            SearchItem1 = active2;
            SearchItem2 = active1;
        }
        // The two flags and the new SearchType are the results this screen hands back through
        // inherited fields before finish() closes it.
        activitySearch = true;
        activityRefresh = true;
        SearchType = Integer.valueOf(activitySearchType);
        finish();
    }

    private DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view,int year,int month,int dayOfMonth){
            // DatePicker months run from zero, so month 0 displays as 1; the display text is
            // unpadded while the stored value below pads month and day to two digits.
            String tempTime = String.valueOf(year)+"/"+String.valueOf(month+1)+"/"+String.valueOf(dayOfMonth);
            if (myType == 1) {
                calendarday1 = Calendar.getInstance();
                calendarday1.set(year,month,dayOfMonth);
                // The choice is kept only when daysOfTwo(calendarToday, chosen) is at most zero;
                // otherwise the pending value and its text stay as they were and a toast is shown.
                if (daysOfTwo(calendarToday ,calendarday1) <= 0) {
                    activitySearchItem1 = String.valueOf(year) + String.format("%02d", month + 1) + String.format("%02d", dayOfMonth);
                    searchTextViewTime1.setText(tempTime);
                }else{
                    Toast.makeText(ActivitySearch.this, context.getString(R.string.universal_status_wrongFormat), Toast.LENGTH_LONG).show();
                }
            }else if (myType == 2) {
                calendarday2 = Calendar.getInstance();
                calendarday2.set(year,month,dayOfMonth);
                if (daysOfTwo(calendarToday ,calendarday2) <= 0) {
                    activitySearchItem2 = String.valueOf(year) + String.format("%02d", month + 1) + String.format("%02d", dayOfMonth);
                    searchTextViewTime2.setText(tempTime);
                }else{
                    Toast.makeText(ActivitySearch.this, context.getString(R.string.universal_status_wrongFormat), Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        this.backView = (ImageView)findViewById(R.id.backView);
        this.searchSpinnerType = (Spinner)findViewById(R.id.searchSpinnerType);
        this.searchRelativeLayoutTime1 = (RelativeLayout) findViewById(R.id.searchRelativeLayoutTime1);
        this.searchRelativeLayoutTime2 = (RelativeLayout) findViewById(R.id.searchRelativeLayoutTime2);
        this.searchTextViewTime1 = (TextView) findViewById(R.id.searchTextViewTime1);
        this.searchTextViewTime2 = (TextView) findViewById(R.id.searchTextViewTime2);
        this.searchText0 = (TextView) findViewById(R.id.searchText0);
        this.searchText1 = (TextView)findViewById(R.id.searchText1);
        this.searchText2 = (TextView)findViewById(R.id.searchText2);
        this.searchButton = (Button)findViewById(R.id.searchButton);

        // initUI runs after every findViewById, since it sets adapters, typefaces and texts on
        // those views, and initListener runs after initUI so the spinner already has its list.
        initUI();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initUI() {
        if (LibraryActivity.VER_Api == 1) {
            String[] ORDER_TYPE = new String[]{
                    context.getString(R.string.universal_adjective_all),
                    context.getString(R.string.universal_activityData_run),
                    context.getString(R.string.universal_activityData_run),
                    context.getString(R.string.universal_activityData_cycle),
                    context.getString(R.string.universal_activityData_cycle)};
            this.searchText0.setTypeface(connect_Typeface);
            this.searchText1.setTypeface(connect_Typeface);
            this.searchText2.setTypeface(connect_Typeface);
            ArrayAdapter<String> adapType = new ArrayAdapter<String>(this,R.layout.activity_spinner_item,ORDER_TYPE);
            this.searchSpinnerType.setAdapter(adapType);
            // SearchType codes do not match spinner positions here: 0 selects position 2, 1
            // selects 1, 2 selects 4, 3 selects 3 and 9 selects 0; any other code leaves both the
            // selection and activitySearchType unchanged.
            switch (SearchType) {
                case 0:
                    this.activitySearchType = ACTIVITY_TRAININGTYPE_API[2];
                    this.searchSpinnerType.setSelection(2);
                    break;
                case 1:
                    this.activitySearchType = ACTIVITY_TRAININGTYPE_API[1];
                    this.searchSpinnerType.setSelection(1);
                    break;
                case 2:
                    this.activitySearchType = ACTIVITY_TRAININGTYPE_API[4];
                    this.searchSpinnerType.setSelection(4);
                    break;
                case 3:
                    this.activitySearchType = ACTIVITY_TRAININGTYPE_API[3];
                    this.searchSpinnerType.setSelection(3);
                    break;
                case 9:
                    this.activitySearchType = ACTIVITY_TRAININGTYPE_API[0];
                    this.searchSpinnerType.setSelection(0);
                    break;
                default:
                    break;
            }
        }else if (LibraryActivity.VER_Api == 2){
            String[] ORDER_TYPE = new String[]{
                    context.getString(R.string.universal_adjective_all),
                    context.getString(R.string.universal_activityData_run),
                    context.getString(R.string.universal_activityData_cycle),
                    context.getString(R.string.universal_activityData_weightTraining),
                    context.getString(R.string.universal_activityData_swin),
                    context.getString(R.string.universal_activityData_aerobic),
                    context.getString(R.string.universal_activityData_row)};
            this.searchText0.setTypeface(connect_Typeface);
            this.searchText1.setTypeface(connect_Typeface);
            this.searchText2.setTypeface(connect_Typeface);
            ArrayAdapter<String> adapType = new ArrayAdapter<String>(this,R.layout.activity_spinner_item,ORDER_TYPE);
            this.searchSpinnerType.setAdapter(adapType);
            // 99 stands for the "all" entry at position 0; any other value is used directly as the
            // index into ACTIVITY_TRAININGTYPE_APIV2 and the seven-item spinner, so it must be a
            // valid position in both.
            if (SearchType == 99){
                this.activitySearchType = ACTIVITY_TRAININGTYPE_APIV2[0];
                this.searchSpinnerType.setSelection(0);
            }else{
                this.activitySearchType = ACTIVITY_TRAININGTYPE_APIV2[SearchType];
                this.searchSpinnerType.setSelection(SearchType);
            }
        }
        calendarToday = Calendar.getInstance();
        myYear = calendarToday.get(Calendar.YEAR);
        myMonth = calendarToday.get(Calendar.MONTH);
        myDay = calendarToday.get(Calendar.DAY_OF_MONTH);
        // A SearchItem1 shorter than three characters counts as no earlier range, so both rows
        // show today; otherwise both stored strings are split as yyyyMMdd, which requires
        // SearchItem2 to have at least eight characters too.
        if (SearchItem1.length() < 3) {
            this.searchTextViewTime1.setText(myYear + "/" + (myMonth + 1) + "/" + (myDay));
            this.searchTextViewTime2.setText(myYear + "/" + (myMonth + 1) + "/" + (myDay));
        }else{
            this.searchTextViewTime1.setText(SearchItem1.substring(0,4) + "/" + SearchItem1.substring(4,6) + "/" + SearchItem1.substring(6,8));
            this.searchTextViewTime2.setText(SearchItem2.substring(0,4) + "/" + SearchItem2.substring(4,6) + "/" + SearchItem2.substring(6,8));
        }
        // Seeding the pending values from the inherited ones means a search with no new picks
        // resubmits the earlier range, and an empty earlier range is replaced with today when
        // search is pressed.
        activitySearchItem1 = SearchItem1; activitySearchItem2 = SearchItem2;
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without touching SearchItem1, SearchItem2, SearchType or the flags, so
                // the choices made here are dropped.
                finish();
            }
        });

        searchSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner position i indexes the same array initUI used for this VER_Api, so a
                // selection always maps to a code from the list being shown.
                if (LibraryActivity.VER_Api == 1) {
                    activitySearchType = ACTIVITY_TRAININGTYPE_API[i];
                }else if (LibraryActivity.VER_Api == 2){
                    activitySearchType = ACTIVITY_TRAININGTYPE_APIV2[i];
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        searchRelativeLayoutTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows share one listener and both dialogs open on today's date; myType is
                // what sends the result to the first or the second range end.
                myType = 1;
                DatePickerDialog myDialog = new DatePickerDialog(ActivitySearch.this,myDateSetListener,myYear,myMonth,myDay);
                myDialog.show();
            }
        });
        searchRelativeLayoutTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myType = 2;
                DatePickerDialog myDialog = new DatePickerDialog(ActivitySearch.this,myDateSetListener,myYear,myMonth,myDay);
                myDialog.show();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An end left empty becomes today as yyyyMMdd, written to both the pending and the
                // inherited field, so returnSearchItem always receives two parseable dates.
                if (activitySearchItem1.equals("")){
                    activitySearchItem1 = SearchItem1 = myYear + String.format("%02d", myMonth + 1) + String.format("%02d", myDay);
                }
                if (activitySearchItem2.equals("")){
                    activitySearchItem2 = SearchItem2 = myYear + String.format("%02d", myMonth + 1) + String.format("%02d", myDay);
                }
                // returnSearchItem orders the two ends, publishes them with the parsed type and
                // closes this screen.
                returnSearchItem(activitySearchItem1, activitySearchItem2);
            }
        });

    }
}
