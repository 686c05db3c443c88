/*
 * Dialog button listener that runs HomeFragment's sync step on the outer fragment reached through
 * this$1.this$0.
 */
package pack.ala.fragment;

import android.content.DialogInterface;

public class HomeFragment$7$1 implements  DialogInterface.OnClickListener{
    public final HomeFragment$7 this$1;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeFragment.runSyncStep(this.this$1.this$0);
    }

    public HomeFragment$7$1(HomeFragment$7 homeFragment_7) {
        this.this$1 = homeFragment_7;
    }
}
