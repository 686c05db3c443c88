package app.chart.format;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Calendar;

/**
 * ValueFormatter for dataset each entry has specific sequence order.
 * The first entry in the dataset is at the date of startDate.
 */
public class DateAxisFormatter extends ValueFormatter {
    public Calendar startDate;

    public DateAxisFormatter(Calendar start) {
        this.startDate = start;
    }

    @Override
    public String getFormattedValue(float value) {
        // The axis can ask for fractional positions between entries. Only whole numbers map to an
        // entry index.
        if (value % 1 == 0) {
            // only show labels for valid entry or otherwise show no label
            try {
                Calendar target = Calendar.getInstance();
                target.setTime(this.startDate.getTime());
                // The copy leaves startDate unchanged. Starting on 30 January, value 3 gives 2
                // February, shown as "2/2" because MONTH counts from zero.
                target.add(Calendar.DAY_OF_YEAR, (int)value);
                return (target.get(Calendar.MONTH) + 1) + "/"
                        + target.get(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

}
