/*
 * Shows a dialog with a title and a RecyclerView, inflated from dialog_list when the dialog is
 * created and wired to the adapter and layout manager that were set beforehand.
 */
package app.ui.dialog;

import pack.ala.ala_connect.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


public class ListDialog extends Dialog {
    public TextView titleView;
    public Context context;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    public ListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * setAdapter and setLayoutManager only store the value, and bindViews hands both to the
     * RecyclerView during onCreate, so they must be called before the dialog is first shown to
     * take effect.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        layoutManager = manager;
    }

    /**
     * titleView is only looked up here; setting its text is left to the caller.
     */
    private void bindViews(View customView) {
        // findview
        titleView = customView.findViewById(R.id.tv_title);
        recyclerView = customView.findViewById(R.id.recycler);
        // build layout
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set the custom dialog layout
        View customView = View.inflate(context, R.layout.dialog_list, null);
        this.setContentView(customView);
        // find views
        bindViews(customView);
    }
}
