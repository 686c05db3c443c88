// Stand-in for the br.liveo navigation drawer (the served 1.0.0 is built on the old support
// library): what the drawer activity is told when an item, the footer or the user photo is tapped,
// and when the options menu is prepared.
package br.liveo.interfaces;

import android.view.Menu;
import android.view.View;

public interface NavigationLiveoListener {
    void onItemClickNavigation(int position, int layoutContainerId);

    void onPrepareOptionsMenuNavigation(Menu menu, int position, boolean visible);

    void onClickFooterItemNavigation(View v);

    void onClickUserPhotoNavigation(View v);
}
