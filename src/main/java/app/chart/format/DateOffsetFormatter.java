package app.chart.format;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Calendar;

/**
 * ValueFormatter for dataset each entry has specific sequence order in
 * chronological order but not adjacent. Entry n is dayStep * n days after
 * startDate. Date offset means certain day interval here.
 */
public class DateOffsetFormatter extends ValueFormatter {
    public Calendar startDate;
    public int dayStep;

    public DateOffsetFormatter(Calendar start, int day) {
        this.startDate = start;
        this.dayStep = day;
    }

    @Override
    public String getFormattedValue(float value) {
        if (value % 1 == 0) {
            // only show labels for valid entry or otherwise show no label
            try {
                Calendar target = Calendar.getInstance();
                target.setTime(this.startDate.getTime());
                // Entry n lands n * dayStep days after startDate. With dayStep 7, value 2 is 14
                // days later.
                target.add(Calendar.DAY_OF_YEAR, (int)(value * dayStep));
                return (target.get(Calendar.MONTH) + 1) + "/"
                        + target.get(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {
                // Any failure, including a null startDate, gives an empty label.
                return "";
            }
        }
        return "";
    }

}
