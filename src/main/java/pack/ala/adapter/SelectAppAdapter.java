/*
 * Shows a list of installed applications, each row with its icon, label and a checkbox, and tracks
 * the package names the user has ticked. The ticked names live in one static list that the
 * constructor replaces and getCheckedPackages returns, so every instance and any caller share
 * whatever list the last adapter was built with. getView builds each row from scratch and attaches
 * a click listener that flips the checkbox and adds or removes the row's package name from that
 * shared list.
 */
package pack.ala.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

public class SelectAppAdapter extends BaseAdapter {

    public Context context;
    public List<ApplicationInfo> apps;
    /**
     * Holds the caller's list itself, not a copy, so clicks in the rows change the very list the
     * caller passed in.
     */
    public static ArrayList<String> checkedPackages;

    public SelectAppAdapter(Context context, List<ApplicationInfo> apps, ArrayList<String> checkedPackages) {
        this.context = context;
        this.apps = apps;
        SelectAppAdapter.checkedPackages = checkedPackages;
    }

    /**
     * Scans the shared list with equals and stops at the first match; an empty list gives false.
     */
    private Boolean isSelected(String packagename) {
        Boolean isChenked = false;
        for (String s : checkedPackages) {
            if (s.equals(packagename)) {
                isChenked = true;
                break;
            }
        }
        return isChenked;
    }

    public static ArrayList<String> getCheckedPackages() {
        return checkedPackages;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String packagename = apps.get(position).packageName;

        final ViewHolder holder = new ViewHolder();
        // The recycled convertView is overwritten, so a new row is inflated on every call to
        // getView.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_apppackagme, null);
        holder.checkBox = convertView.findViewById(R.id.item_apppackage_check);
        holder.icon = convertView.findViewById(R.id.item_apppackage_image);
        holder.label = convertView.findViewById(R.id.item_apppackage_text);
        //1.打气控件
        convertView.setTag(holder);

        holder.icon.setImageDrawable(context.getPackageManager().getApplicationIcon(apps.get(position)));
        holder.label.setText((String) context.getPackageManager().getApplicationLabel(apps.get(position)));
        holder.checkBox.setChecked(isSelected(packagename));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LibraryActivity.context.getPackageName();
                // The branch follows the checkbox's current state: a ticked row has the matching
                // entries removed from the shared list, an unticked row gets the name appended
                // once, and the box is then flipped to match.
                if (holder.checkBox.isChecked()) {
                    for (int i = 0; i < checkedPackages.size(); i++) {
                        if (checkedPackages.get(i).equals(packagename)) {
                            checkedPackages.remove(checkedPackages.get(i));
                        }
                    }
                    holder.checkBox.setChecked(false);
                } else {
                    checkedPackages.add(packagename);
                    holder.checkBox.setChecked(true);
                }
            }
        });
        // Every row gets the full parent width and a fixed height read from
        // LibraryActivity.heightPixels8.
        convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels8));

        return convertView;
    }

    public class ViewHolder {
        public CheckBox checkBox;
        public TextView label;
        public ImageView icon;

        private ViewHolder() {}
    }
}
