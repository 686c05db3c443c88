/*
 * Multi-choice listener for a HomeFragment dialog. Each tick is saved into the fragment's
 * checked-state array and also copied into one of eight static LibraryActivity flags, so the
 * choice applies program-wide.
 */
package pack.ala.fragment;

import android.content.DialogInterface;

import pack.ala.ala_connect.LibraryActivity;

public class HomeFragment$7$2 implements DialogInterface.OnMultiChoiceClickListener{
    public final HomeFragment$7 this$1;
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The array write comes first and covers every index; which must be below the array's
        // length or this line throws.
        HomeFragment.getDialogChecked(this.this$1.this$0)[which] = isChecked;
        switch (which) {
            case 0:
                LibraryActivity.alaNoSyncSpotV2 = isChecked;
                return;
            case 1:
                LibraryActivity.alaNoSyncLifeV2 = isChecked;
                return;
            case 2:
                LibraryActivity.alaNoSyncInstalV2 = isChecked;
                return;
            case 3:
                LibraryActivity.alaNoSyncEphemerosV2 = isChecked;
                return;
            case 4:
                LibraryActivity.alaNoWriteFlagV2 = isChecked;
                return;
            case 5:
                LibraryActivity.alaLllimitUpdate = isChecked;
                return;
            case 6:
                LibraryActivity.alaNoFastOTA = isChecked;
                return;
            case 7:
                LibraryActivity.alaLllimitSync = isChecked;
                return;
            // Indices above 7 change only the array and set no flag.
            default:
                return;
        }
    }

    public HomeFragment$7$2(HomeFragment$7 homeFragment_7) {
        this.this$1 = homeFragment_7;
    }
}
