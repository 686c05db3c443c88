package pack.ala.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import pack.ala.ala_connect.LibraryActivity;

/**
 * Engineering page of the drawer (items 5 and 6, shown only when LibraryActivity.ENGINEERING is
 * on): lists the BLE stage codes with their names for the link chosen in
 * LibraryActivity.TEST_Bluetooth, 1 the main link (ENG_ARRAY_STAGE) and 2 the second link
 * (ENG_ARRAY_STAGE_SEC).
 */
public class DashboardFragment extends Fragment {

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    /**
     * Returns a new fragment carrying text under TEXT_FRAGMENT. The instance it is called on is
     * not used.
     */
    public DashboardFragment newInstance(String text) {
        DashboardFragment f = new DashboardFragment();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] codes = LibraryActivity.TEST_Bluetooth == 2 ? LibraryActivity.ENG_ARRAY_STAGE_SEC : LibraryActivity.ENG_ARRAY_STAGE;
        String[] texts = LibraryActivity.TEST_Bluetooth == 2 ? LibraryActivity.ENG_ARRAY_STAGE_SEC_TEXT : LibraryActivity.ENG_ARRAY_STAGE_TEXT;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < codes.length && i < texts.length; i++) {
            rows.add(codes[i] + "  " + texts[i]);
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        return listView;
    }
}
