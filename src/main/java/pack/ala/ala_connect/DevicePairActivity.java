/*
 * Walks the user through pairing one Bluetooth device, then runs a timed setup sequence that reads
 * device info, configures the device and records it in the saved device list before opening the
 * next screen. The next button first runs changeUI(MODE_CHECK_BLE), which rebinds the button to
 * MODE_PAIR. MODE_PAIR starts one of two polls: pairRunnable when DEVICE_ISMAIN is "-1", or an
 * inline poll on getPairState otherwise. Either poll moves to MODE_SETUP on success or to
 * pairFailAndFinish on failure. MODE_SETUP starts Setup_WB001_AsyncTask, whose background loop
 * steps myProgress from 0 to 100 in 500 ms passes, rewrites the DEVICE_SET preference and the
 * per-device keys, and then chooses the next activity. typePairHandler, waitPairNo and exitClicked
 * are shared between the polls, exitFunc and the task, and let exitFunc stop them.
 */
package pack.ala.ala_connect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.caltedex.alaui.dialog.AlaDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import pack.ala.ala_ble.BLEClass;

public class DevicePairActivity extends LibraryActivity
{
    /**
     * Steps passed to changeUI. The first press of the next button runs MODE_CHECK_BLE and the
     * second runs MODE_PAIR. The polls then move on to MODE_SETUP, and pairRunnable calls
     * MODE_REPAIR while the DEVICE_PAIRING preference is 2.
     */
    public static final int MODE_CHECK_BLE = 0;
    public static final int MODE_PAIR = 1;
    public static final int MODE_SETUP = 2;
    public static final int MODE_REPAIR = -1;

    public ImageView image_device;
    public TextView title_device, backView;
    public ProgressBar progressBar_comleting;
    public Button actionButton;

    /**
     * pairDeviceName and pairDeviceAddress come from the launching intent. The name is matched by
     * substring against the PICK_DEVICE_* lists and is also the prefix of the device's saved
     * preference keys. newIsMain holds the role computed for a newly stored device and decides the
     * routing in onPostExecute.
     */
    public String code = "", pairDeviceName = "", pairDeviceAddress = "", newIsMain = "", PairString = "";
    /**
     * isReset decides whether step 40 of the setup task clears device data. isNoPair is true when
     * pairDeviceName contains any PICK_DEVICE_NOPAIR entry, and lets pairing skip the bond checks.
     */
    public Boolean isReset = false, showReset = false, isNoPair = false;
    /**
     * For typePairHandler, 0 means no poll is waiting and exitFunc offers its dialog, 1 means the
     * secondary-device poll keeps reposting itself, and 2 makes that poll call pairFailAndFinish
     * on its next tick. waitPairNo counts one-second ticks spent in pair state -1. PairImage and
     * PairString are the picture and text that getpairInfo picks for the current step.
     */
    public int typePairHandler = 0, waitPairNo = 0, PairImage = R.mipmap.pic_pair1, pairStage = 0;
    /**
     * Set by exitFunc. The setup task's loop checks it on each pass and, when it is true, skips
     * both saving and routing.
     */
    public boolean exitClicked;
    /**
     * Built with the no-argument constructor while the activity is being constructed on the main
     * thread, so runnables posted here run on the main thread and may touch views.
     */
    public Handler handler = new Handler();

    /**
     * Shows the up arrow, which leads to onOptionsItemSelected. Nothing is changed if the theme
     * supplies no action bar.
     */
    @SuppressLint("NewApi")
    private void addActionBar()
    {
        //啟用應用程式圖示
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * DEVICE_ISMAIN "-1" turns off the bonded-device scan and any other value turns off the
     * secondary scan. The method then reads the DEVICE and MAIN_DEVICE_ADDRESS extras and builds
     * the views and listeners. typePairHandler starts at 0, so exitFunc shows its dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_pair);
        setContext(this);

        if(DEVICE_ISMAIN.equals("-1"))
        {
            bleClass.setBondedDeviceScan(false);
        }
        else
        {
            bleClass.setSecondaryScan(false);
        }


        pairDeviceName = getIntent().getStringExtra("DEVICE");
        pairDeviceAddress = getIntent().getStringExtra("MAIN_DEVICE_ADDRESS");

        addActionBar();
        initUI();
        initListener();

        typePairHandler = 0;
    }

    /**
     * Looks up the views and applies the shared typefaces. backView uses the icon typeface with
     * the text that getIconText returns.
     */
    @Override
    public void initUI()
    {
        image_device = findViewById(R.id.imageView);

        title_device = findViewById(R.id.pairDeviceTitle);
        title_device.setTypeface(connect_Typeface);

        progressBar_comleting = findViewById(R.id.completeProgressBar);

        actionButton = findViewById(R.id.actionButton);
        actionButton.setText(getResources().getString(R.string.universal_operating_nextStep)); // 下一步

        //Back View
        backView = findViewById(R.id.backView);
        backView.setTypeface(connect_Typeface_Icon);
        backView.setText(getIconText(1012));
    }

    /**
     * The next button's first listener only goes to MODE_CHECK_BLE. changeUI replaces that
     * listener there, so the same button later triggers MODE_PAIR.
     */
    @Override
    public void initListener()
    {
        actionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                changeUI(MODE_CHECK_BLE);
            }
        });

        backView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                exitFunc();
            }
        });
    }

    /**
     * Each mode sets the step's picture and text through getpairInfo and then starts that step's
     * Bluetooth work. It runs on the main thread, including when the handler polls call it.
     */
    private void changeUI(int status)
    {
        switch (status)
        {
            case MODE_CHECK_BLE: //開始配對
            {
                context.getPackageName();
                // With DEVICE_ISMAIN "-1", any bond to the address is removed before pairing
                // starts. Otherwise the address is handed to bleClass as the secondary device.
                if(DEVICE_ISMAIN.equals("-1"))
                {
                    bleClass.removeBond(pairDeviceAddress);
                }
                else
                {
                    bleClass.setSecondaryDeviceAddress(pairDeviceAddress);
                }

                getpairInfo(2);
                image_device.setImageResource(PairImage);
                title_device.setText(PairString);
                progressBar_comleting.setVisibility(View.GONE);

                //按下下一步
                findViewById(R.id.actionButton).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        changeUI(MODE_PAIR);
                    }
                });
            }
            break;

            case MODE_PAIR:
            {
                // Reset on each attempt, so the 30-tick limit below and the countdown in exitFunc
                // both start from zero.
                waitPairNo = 0;

                context.getPackageName();

                getpairInfo(4);

                image_device.setImageResource(PairImage);
                title_device.setText(PairString);

                // Main-device path: stores the target in bleClass, sets sync stage 23, connects,
                // and leaves the result to pairRunnable.
                if(DEVICE_ISMAIN.equals("-1")) //主要設備
                {
                    bleClass.mainDeviceAddress = pairDeviceAddress;
                    bleClass.deviceModel = pairDeviceName;
                    bleClass.setSyncStage(23);

                    context.getPackageName();
                    String tmac = bleClass.mainDeviceAddress;
                    isNoPair = false;

                    // A name matches when it contains any listed entry. A later entry cannot clear
                    // the flag, so one match is enough.
                    for(String s : PICK_DEVICE_NOPAIR)
                    {
                        if(pairDeviceName.contains(s))
                        {
                            isNoPair = true;
                        }
                    }

                    context.getPackageName();
                    bleClass.connectDevice();
                    // pairRunnable reposts itself every 1000 ms, but only while getSyncStage()
                    // is 6, 23 or 100; any other block value ends the polling.
                    handler.post(pairRunnable);

                }
                else //次要設備
                {
                    // Secondary path: asks bleClass to bond with the target, then polls
                    // getPairState once per second in the runnable below.
                    bleClass.setSecondaryTarget(pairDeviceName, pairDeviceAddress);
                    context.getPackageName();
                    String mac = bleClass.getTargetDevice();

                    isNoPair = false;
                    for(String s : PICK_DEVICE_NOPAIR)
                    {
                        if(pairDeviceName.contains(s))
                        {
                            isNoPair = true;
                        }
                    }
                    context.getPackageName();
                    bleClass.bondDevice(bleClass.getTargetDevice(), true);

                    // Outcome of each tick by pair state: 0 keeps waiting until typePairHandler is
                    // 2; 1 moves to MODE_SETUP; 2 fails at once; -1 waits about 31 ticks. Any
                    // other state, or a typePairHandler outside 0 to 2, ends polling without a
                    // repost.
                    handler.post(new Runnable() {
                        @Override
                        public void run()
                        {
                            if(bleClass.getPairState() == 0)
                            {
                                context.getPackageName();
                                // The first tick changes typePairHandler from 0 to 1, so exitFunc
                                // then shows only a wait message instead of its dialog.
                                if(typePairHandler == 0)
                                {
                                    typePairHandler = 1;
                                    handler.postDelayed(this, 1 * 1000);
                                }
                                else if(typePairHandler == 1)
                                {
                                    handler.postDelayed(this, 1 * 1000);
                                }
                                else if(typePairHandler == 2)
                                {
                                    pairFailAndFinish();
                                }
                            }
                            else if(bleClass.getPairState() == 1)
                            {
                                // Set back to 0 so that exitFunc offers its dialog again during
                                // setup.
                                typePairHandler = 0;
                                context.getPackageName();
                                changeUI(MODE_SETUP);
                            }
                            else if(bleClass.getPairState() == 2)
                            {
                                context.getPackageName();
                                pairFailAndFinish();
                            }
                            else if(bleClass.getPairState() == -1)
                            {
                                context.getPackageName();
                                int noo = waitPairNo;
                                // For names in PICK_DEVICE_NOPAIR, isPaired alone counts as
                                // success.
                                if(isNoPair)
                                {
                                    if(bleClass.isPaired())
                                    {
                                        changeUI(MODE_SETUP);
                                    }
                                    else
                                    {
                                        waitPairNo++;
                                        if(typePairHandler == 0)
                                        {
                                            typePairHandler = 1;
                                            handler.postDelayed(this, 1 * 1000);
                                        }
                                        else if(typePairHandler == 1)
                                        {
                                            handler.postDelayed(this, 1 * 1000);
                                        }
                                        else if(typePairHandler == 2)
                                        {
                                            pairFailAndFinish();
                                        }
                                        // Example: the tick that raises waitPairNo to 31 still
                                        // reposts, and then typePairHandler becomes 2. The next
                                        // tick that finds the device still unpaired calls
                                        // pairFailAndFinish and does not repost.
                                        if(waitPairNo > 30)
                                        {
                                            typePairHandler = 2;
                                        }
                                    }
                                }
                                else
                                {
                                    // Example: the first -1 tick sees 0, raises it to 1 and
                                    // reposts. The tick that sees 30 raises it to 31, and the next
                                    // tick, about 31 seconds after the first, fails.
                                    if(waitPairNo > 30)
                                    {
                                        context.getPackageName();
                                        pairFailAndFinish();
                                    }
                                    else
                                    {
                                        waitPairNo++;
                                        if(typePairHandler == 0)
                                        {
                                            typePairHandler = 1;
                                            handler.postDelayed(this, 1 * 1000);
                                        }
                                        else if(typePairHandler == 1)
                                        {
                                            handler.postDelayed(this, 1 * 1000);
                                        }
                                        else if(typePairHandler == 2)
                                        {
                                            pairFailAndFinish();
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

                //Hide Button
                findViewById(R.id.nextLayout).setVisibility(View.INVISIBLE);
            }
            break;

            case MODE_SETUP:
            {
                // Shows the progress bar that onProgressUpdate fills, then starts the setup task
                // through resetDeviceData.
                getpairInfo(5);
                image_device.setImageResource(PairImage);
                title_device.setText(PairString);
                progressBar_comleting.setVisibility(View.VISIBLE);

                // pairStage goes back to 0 here. The task sets it to 2 once bleClassSec reports a
                // connection.
                pairStage = 0;
                resetDeviceData();
            }
            break;

            case MODE_REPAIR:
            {
                // Reached from pairRunnable while DEVICE_PAIRING is 2.
                getpairInfo(6);
                image_device.setImageResource(PairImage);
                title_device.setText(PairString);

                // DEVICE_SETPIN is treated as true when unset. When it is false, this mode only
                // updates the picture and text.
                if(getSharedPreferences(ROOT, MODE_PRIVATE).getBoolean("DEVICE_SETPIN", true))
                {
                    if(DEVICE_ISMAIN.equals("-1"))
                    {
                        // If getSyncStage then reports -23, pairRunnable's next tick finds a value
                        // outside 6, 23 and 100 and stops reposting.
                        bleClass.setSyncStage(-23);
                    }
                    else
                    {
                        // Every other role gives up with a failure toast and finishes.
                        String msg = getResources().getString(R.string.universal_operating_pair) + getResources().getString(R.string.universal_status_failure);
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
            break;
        }
    }

    /**
     * Starts the setup task. Both flags are cleared first, so the else branch runs and isReset
     * stays false, and step 40 of the task skips clearing. In the dialog branch, the cancel button
     * (labelled yes) sets isReset true and the ensure button (labelled no) sets it false; each
     * then starts the task.
     */
    private void resetDeviceData()
    {
        isReset = showReset = false;

        if(showReset)
        {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View v4 = inflater.inflate(R.layout.dialog_exit, (ViewGroup) findViewById(R.id.exitDLayout));

            TextView titleView = v4.findViewById(R.id.titleView);
            titleView.setText("清空此裝置的現有的生活資訊?");
            Button cancelButton = v4.findViewById(R.id.cancelButton);
            cancelButton.setText(context.getString(R.string.universal_operating_yes));
            Button ensureButton = v4.findViewById(R.id.ensureButton);
            ensureButton.setText(context.getString(R.string.universal_operating_no));

            final AlertDialog warningDialog = new AlertDialog.Builder(DevicePairActivity.this).setView(v4).setCancelable(false).show();

            v4.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    warningDialog.dismiss();
                    isReset = true;
                    new Setup_WB001_AsyncTask().execute();
                }
            });

            v4.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    warningDialog.dismiss();
                    isReset = false;
                    new Setup_WB001_AsyncTask().execute();
                }
            });
        }
        else
        {
            new Setup_WB001_AsyncTask().execute();
        }
    }

    /**
     * Runs the setup after pairing. onPreExecute settles a pending bond, doInBackground walks the
     * step machine and saves the device list, onProgressUpdate moves the bar, and onPostExecute
     * picks the next screen. An AsyncTask can execute only once, so each start creates a new
     * instance.
     */
    public class Setup_WB001_AsyncTask extends AsyncTask<Void, Integer, Void>
    {
        /**
         * myProgress is both the step number and the progress-bar value. recommit counts resends
         * in steps 25 and 30.
         */
        public int myProgress, recommit;
        /**
         * Captured in onPreExecute because doInBackground rewrites DEVICE_ISMAIN before
         * onPostExecute runs.
         */
        private boolean startedAsMain;

        /**
         * Private, so only code in this file creates the task.
         */
        private Setup_WB001_AsyncTask()
        {
        }

        /**
         * Runs on the main thread before the loop. When bleClass reports a bond pending but the
         * device not paired, the pending flag is cleared and GATT is closed.
         */
        @Override
        public void onPreExecute() //第一個執行方法
        {
            //doInBackground前執行，初始化控制項
            myProgress = 0;
            startedAsMain = DEVICE_ISMAIN.equals("-1");

            context.getPackageName();
            if(!bleClass.devicePaired && bleClass.bondPending)
            {
                bleClass.bondPending = false;
                bleClass.closeGatt();
            }
        }

        /**
         * Step machine on a background thread. Each pass handles the step equal to myProgress,
         * publishes it and sleeps 500 ms. Steps 0, 10, 15, 20, 25, 30, 40, 50, 60, 70, 80 and 90
         * have their own branch, and every other value falls to the final else, which adds 5. A
         * run with no retries takes 20 passes, about 10 seconds, to reach 100.
         */
        @Override
        public Void doInBackground(Void... params) //第二個執行方法,onPreExecute()執行完後執行
        {
            // [WB001-STAR ONE] | [WB002-STAR TWO] | [OB001-O-BEAT]
            context.getPackageName();
            // Ends at 100 or once exitClicked is set. A step that keeps waiting, such as 40 when
            // no branch advances, can be left only through exitClicked.
            while(myProgress < 100 && !exitClicked)
            {
                context.getPackageName();

                if(myProgress == 0)
                {
                    myProgress = myProgress + 5;
                }
                else if(myProgress == 10)
                {
                    // If bleClassSec is not connected, the step returns to 0. The passes 0 to 5 to
                    // 10 then check again, so the connection is tested every three passes, about
                    // 1.5 seconds.
                    if(bleClassSec.isConnected())
                    {
                        //進入下一關
                        pairStage = 2;
                        myProgress = myProgress + 5;
                    }
                    else
                    {
                        myProgress = 0;
                    }
                }
                else if(myProgress == 15)
                {
                    // Step 25 treats an empty pairDeviceSn as no reply yet, so clearing the info
                    // fields here makes it wait for a fresh reply.
                    PairString = pairDeviceName + " " + getResources().getString(R.string.universal_status_initialization); // 初始化

                    pairDeviceSn = pairDeviceMcu = pairDeviceBootloader = pairDeviceRf = pairDeviceMcuCode = pairDeviceBootloaderCode = pairDeviceRfCode = "";

                    bleClass.setLinkPurpose("PAIRING");
                    myProgress = myProgress + 5;
                }
                else if(myProgress == 20)
                {
                    // Blanked before the request; onPostExecute later sets equitmentSN to
                    // pairDeviceSn.
                    equitmentSN = "";
                    bleClassSec.requestDeviceInfo();
                    myProgress = myProgress + 5;
                }
                else if(myProgress == 25)
                {
                    // Resends the request on each pass. After 10 empty passes, about 5 seconds, it
                    // moves on with whatever the info fields hold and sends a log line to the
                    // server.
                    if(pairDeviceSn.equals(""))
                    {
                        //重送請求，10次無回應後跳過
                        bleClassSec.requestDeviceInfo();
                        recommit++;
                        if(recommit >= 10)
                        {
                            recommit = 0;
                            myProgress = myProgress + 5; //[0x0A]
                            sendLogToServer("\u24c5\u24b6\u24be\u24c7 [0x0A]\u7121\u56de\u61c9");
                        }
                    }
                    else
                    {
                        myProgress = myProgress + 5;
                        recommit = 0;
                    }
                }
                else if(myProgress == 30)
                {
                    // Branches on getSyncLimit: 6, 9 and 11 advance to 35; 7, 8 and 10 send the
                    // fixed values 2, 5 and 0 and wait; any other value is sent back unchanged and
                    // counts as a retry.
                    int __LINE__ = bleClass.getSyncLimit();
                    if(__LINE__ == 6)
                    {
                        myProgress = myProgress + 5;
                    }
                    else if(__LINE__ == 7)
                    {
                        bleClassSec.sendSyncLimit(2);
                    }
                    else if(__LINE__ == 8)
                    {
                        bleClassSec.sendSyncLimit(5);
                    }
                    else if(__LINE__ == 9)
                    {
                        myProgress = myProgress + 5;
                    }
                    else if(__LINE__ == 10)
                    {
                        bleClassSec.sendSyncLimit(0);
                    }
                    else if(__LINE__ == 11)
                    {
                        myProgress = myProgress + 5;
                    }
                    else
                    {
                        bleClassSec.sendSyncLimit(__LINE__);
                        recommit++;
                    }

                    //60次無回應後跳過
                    if(recommit >= 60)
                    {
                        // After 60 counted retries, about 30 seconds, the run jumps to 60 and
                        // skips the data clear at 40. Only the final else increments recommit.
                        recommit = 0;
                        myProgress = 60; //[0x01]
                        sendLogToServer("\u24c5\u24b6\u24be\u24c7 [0x01]\u7121\u56de\u61c9");
                    }
                }
                else if(myProgress == 40)
                {
                    // Does its work only when isReset is true; otherwise the step advances at
                    // once.
                    if(isReset == true)
                    {
                        // For getSyncTimeout -1, the check runs on pairDeviceSn. An SN passing
                        // isStarONE saves name-RESET as true and advances. One passing isStarTWO
                        // sends clearData and stays at 40. One passing isObeatModel advances, and
                        // one matching none stays at 40. Values 29 and 30 advance. Any other value
                        // asks clearBlock for the next number: for example, 5 gives clearBlock(6).
                        int __LINE__ = bleClass.getSyncTimeout();

                        if(__LINE__ == -1)
                        {
                            if(isStarONE(pairDeviceSn))
                            {
                                context.getSharedPreferences(ROOT, MODE_PRIVATE).edit().putBoolean(pairDeviceName + "-RESET", true).apply();
                                myProgress = myProgress + 5;
                            }
                            else if(isStarTWO(pairDeviceSn))
                            {
                                bleClassSec.clearData(1, 0, 255, 0);
                            }
                            else if(isObeatModel(pairDeviceSn))
                            {
                                myProgress = myProgress + 5;
                            }
                        }
                        else if(__LINE__ == 29 || __LINE__ == 30)
                        {
                            myProgress = myProgress + 5;
                        }
                        else
                        {
                            bleClassSec.clearBlock(bleClass.getSyncTimeout() + 1);
                        }
                    }
                    else
                    {
                        myProgress = myProgress + 5;
                    }
                }
                else if(myProgress == 50)
                {
                    myProgress = myProgress + 5;
                }
                else if(myProgress == 60)
                {
                    context.getPackageName();
                    String sn = pairDeviceSn;
                    String mcu = pairDeviceMcu;
                    String bootloader = pairDeviceBootloader;
                    String rf = pairDeviceRf;
                    String mcuCode = pairDeviceMcuCode;
                    String bootloaderCode = pairDeviceBootloaderCode;
                    String rfCode = pairDeviceRfCode;

                    PairString = pairDeviceName + " " + getResources().getString(R.string.universal_operating_pair) + "_" + getResources().getString(R.string.universal_operating_finished);
                    myProgress = myProgress + 5;
                }
                else if(myProgress == 70)
                {
                    myProgress = myProgress + 5;
                }
                else if(myProgress == 80)
                {
                    // Steps 80 and 90 end the secondary session and link, clear the secondary
                    // target and disconnect, all before the progress reaches 100.
                    bleClass.abortSecondarySession();
                    bleClass.endSecondaryLink();

                    myProgress = myProgress + 5;
                }
                else if(myProgress == 90)
                {
                    bleClass.setSecondaryTarget("", "");
                    bleClass.handleDisconnect(false);
                    myProgress = myProgress + 5;
                }
                else
                {
                    myProgress = myProgress + 5;
                }

                publishProgress(myProgress);
                SystemClock.sleep(500);
            }

            // Skipped when the user exited; onPostExecute still runs afterwards.
            if(!exitClicked)
            {
                context.getPackageName();
                //資料送回sharedPreferences
                if(sharedPreferences == null)
                {
                    // Filled here only if it is null. The main-device fields below are read back
                    // through it.
                    sharedPreferences = getSharedPreferences(currentAccount, Activity.MODE_PRIVATE);
                }

                /*新增List 連同原list進行儲存*/
                ArrayList<Map<String, String>> ossb = new ArrayList<Map<String, String>>();

                /* 要处理List資料的重點
                 * 先從List全刪除 再重新新增 */

                /*取得所有已配對設備名稱*/
                Set<String> keys = context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getStringSet("DEVICE_SET", new LinkedHashSet<String>());

                /* 將原有資料備份*/
                for(Iterator it = keys.iterator(); it.hasNext(); )
                {
                    // Copies each stored device's fields from keys of the form name-FIELD into a
                    // map, because the set and the per-device keys are rewritten below. Missing
                    // values default to empty, DEVICE_FIRST_PAIR defaults to "0", and SYNCHRONIZE
                    // defaults to the current time.
                    Map<String, String> oss = new HashMap<>();
                    oss.put("DEVICE", (String) it.next());
                    oss.put("DEVICEADDRESS", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "DEVICEADDRESS"), ""));
                    oss.put("DEVICEMAIN", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "DEVICEMAIN"), ""));
                    oss.put("DEVICE_FIRST_PAIR", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "DEVICE_FIRST_PAIR"), "0"));
                    oss.put("DEVICESN", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "DEVICESN"), ""));
                    oss.put("MCU", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "MCU"), ""));
                    oss.put("BOOTLOADER", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "BOOTLOADER"), ""));
                    oss.put("RF", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "RF"), ""));
                    oss.put("MCU_CODE", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "MCU_CODE"), ""));
                    oss.put("BOOTLOADER_CODE", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "BOOTLOADER_CODE"), ""));
                    oss.put("RF_CODE", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "RF_CODE"), ""));
                    oss.put("SYNCHRONIZE", context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).getString((oss.get("DEVICE") + "-" + "SYNCHRONIZE"), "" + System.currentTimeMillis()));

                    ossb.add(oss);
                }

                /* 處理設置管理清單*/
                if(!keys.contains(pairDeviceName))
                {
                    //不在名單內的新設備
                    String newSn = isStarONE(pairDeviceName) ? "" : pairDeviceName; //不要有星星名稱

                    // Is Main?
                    newIsMain = "";
                    // A device not yet in DEVICE_SET gets a new entry. Each PICK_DEVICE_* loop
                    // that finds a match sets newIsMain to "1", so it ends as "1" or stays empty.
                    // With no main device name saved, a PICK_DEVICE_MAIN match sets
                    // TYPESYNCHRONIZE to 1 and a PICK_DEVICE_ALL match sets it to 2; the ALL loop
                    // runs last, so it wins when both match. equitmentSN becomes empty for
                    // isStarONE names and the name itself otherwise.
                    for(String s : PICK_DEVICE_MAIN)
                    {
                        if(pairDeviceName.contains(s))
                        {
                            if(mainDeviceName.equals(""))
                            {
                                newIsMain = "1";
                                TYPESYNCHRONIZE = 1;
                            }
                            else
                            {
                                newIsMain = "1";
                            }
                        }
                    }

                    for(String s : PICK_DEVICE_SUB)
                    {
                        if(pairDeviceName.contains(s))
                        {
                            newIsMain = "1"; //次要
                        }
                    }

                    for(String s : PICK_DEVICE_ALL)
                    {
                        if(pairDeviceName.contains(s))
                        {
                            if(mainDeviceName.equals(""))
                            {
                                TYPESYNCHRONIZE = 2;
                            }
                            newIsMain = "1";
                        }
                    }

                    context.getPackageName();
                    String ma = newIsMain;
                    String np = pairDeviceName;

                    /*---------------------
                     * 新增【設置管理】項目
                     * 1.建立全新的狀態
                     * 2.新的項目直接佔用原來的LIST位置*/
                    Map<String, String> oss = new HashMap<String, String>();

                    // The new entry is appended after the copied ones and takes its info from what
                    // step 25 gathered.
                    oss.put("DEVICE", pairDeviceName);
                    oss.put("DEVICEADDRESS", pairDeviceAddress);
                    oss.put("DEVICEMAIN", newIsMain);
                    oss.put("DEVICE_FIRST_PAIR", "0");
                    oss.put("DEVICESN", pairDeviceSn);
                    oss.put("RF", pairDeviceRf);
                    oss.put("MCU", pairDeviceMcu);
                    oss.put("BOOTLOADER", pairDeviceBootloader);
                    oss.put("RF_CODE", pairDeviceRfCode);
                    oss.put("MCU_CODE", pairDeviceMcuCode);
                    oss.put("BOOTLOADER_CODE", pairDeviceBootloaderCode);
                    oss.put("SYNCHRONIZE", "" + System.currentTimeMillis());

                    ossb.add(oss);

                    equitmentName = pairDeviceName;
                    equitmentAddress = pairDeviceAddress;
                    equitmentSN = newSn;
                }
                else
                {
                    //已在名單內的舊設備
                    for(int i = 0; i < ossb.size(); i++)
                    {
                        // A known device keeps its saved fields and only gets a new SYNCHRONIZE
                        // time.
                        if(ossb.get(i).get("DEVICE").equals(pairDeviceName))
                        {
                            ossb.get(i).put("SYNCHRONIZE", "" + System.currentTimeMillis());
                        }
                    }
                }

                /*----------------------------------------
                 * 重新儲存寫入[設置管理清單]資料
                 * 1.設置管理主要資料與功能
                 * 2.清除原STRING SET並重新儲存*/
                keys.clear();
                // Sub_Device_List is rebuilt from scratch in the loop below.
                Sub_Device_List.clear();

                //重新儲存寫入[設置管理清單]資料
                for(int i = 0; i < ossb.size(); i++)
                {
                    //設置管理主要資料與功能
                    keys.add(ossb.get(i).get("DEVICE"));

                    // Writes all fields of the entry back under name-FIELD keys, with one apply
                    // per device.
                    context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).edit()
                            .putString(ossb.get(i).get("DEVICE") + "-" + "SYNCHRONIZE", ossb.get(i).get("SYNCHRONIZE"))
                            .putString(ossb.get(i).get("DEVICE") + "-" + "DEVICEADDRESS", ossb.get(i).get("DEVICEADDRESS"))
                            .putString(ossb.get(i).get("DEVICE") + "-" + "DEVICEMAIN", ossb.get(i).get("DEVICEMAIN"))
                            .putString(ossb.get(i).get("DEVICE") + "-" + "DEVICESN", ossb.get(i).get("DEVICESN"))//設備SN碼
                            .putString(ossb.get(i).get("DEVICE") + "-" + "DEVICE_FIRST_PAIR", ossb.get(i).get("DEVICE_FIRST_PAIR"))
                            .putString(ossb.get(i).get("DEVICE") + "-" + "RF", ossb.get(i).get("RF"))
                            .putString(ossb.get(i).get("DEVICE") + "-" + "MCU", ossb.get(i).get("MCU"))
                            .putString(ossb.get(i).get("DEVICE") + "-" + "BOOTLOADER", ossb.get(i).get("BOOTLOADER"))
                            .putString(ossb.get(i).get("DEVICE") + "-" + "RF_CODE", ossb.get(i).get("RF_CODE"))
                            .putString(ossb.get(i).get("DEVICE") + "-" + "MCU_CODE", ossb.get(i).get("MCU_CODE"))
                            .putString(ossb.get(i).get("DEVICE") + "-" + "BOOTLOADER_CODE", ossb.get(i).get("BOOTLOADER_CODE"))
                            .putString(ossb.get(i).get("DEVICE") + "-" + "SYNCHRONIZE", ossb.get(i).get("SYNCHRONIZE")).apply();

                    // 設定主要地址
                    if(ossb.get(i).get("DEVICEMAIN").equals("0"))
                    {
                        // An entry whose DEVICEMAIN is "0" is written as the account's main
                        // device, and mainDeviceName, device, mainDeviceAddress and mainDeviceSn
                        // are reloaded from sharedPreferences. If several entries hold "0", the
                        // last one wins.
                        context.getSharedPreferences(currentAccount, MODE_PRIVATE).edit().putString("MAIN_DEVICE_NAME", ossb.get(i).get("DEVICE")).apply();
                        context.getSharedPreferences(currentAccount, MODE_PRIVATE).edit().putString("MAIN_DEVICE_ADDRESS", ossb.get(i).get("DEVICEADDRESS")).apply();
                        context.getSharedPreferences(currentAccount, MODE_PRIVATE).edit().putString("MAIN_DEVICE_SN", ossb.get(i).get("DEVICESN")).apply();

                        mainDeviceName = device = sharedPreferences.getString("MAIN_DEVICE_NAME", "");
                        mainDeviceAddress = sharedPreferences.getString("MAIN_DEVICE_ADDRESS", "");
                        mainDeviceSn = sharedPreferences.getString("MAIN_DEVICE_SN", "");
                    }

                    // Each device whose name fails isStarONE is listed as address-name.
                    if(!isStarONE(ossb.get(i).get("DEVICE")))
                    {
                        Sub_Device_List.add(ossb.get(i).get("DEVICEADDRESS") + "-" + ossb.get(i).get("DEVICE"));
                    }
                }

                /*設定裝置主從模式*/
                DEVICE_ISMAIN = "1";
                // DEVICE_ISMAIN becomes "0" when no main device address is known and "1"
                // otherwise.
                if(mainDeviceAddress.equals("")) //從屬
                {
                    DEVICE_ISMAIN = "0";
                }

                /*-----------------
                 * 儲存寫入[設置管理清單]資料
                 * 先暫存資料 再轉回string set儲存 */
                context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).edit().putStringSet("DEVICE_SET", null).apply();
                // The null write removes the old set first, and then the rebuilt keys are stored.
                context.getSharedPreferences(ROOT, Activity.MODE_PRIVATE).edit().putStringSet("DEVICE_SET", keys).apply();

                context.getPackageName();
            }
            return null;
        }

        /**
         * Runs on the main thread for each publishProgress call, with the current step, 0 to 100,
         * as the bar value.
         */
        @Override
        public void onProgressUpdate(Integer... progress) //這個執行時機為execute()後面呼叫publishProgress()後執行
        {
            context.getPackageName();
            progressBar_comleting.setProgress(progress[0]);
        }

        /**
         * Always updates isRefreshV2 and the equitment* fields, even after an exit. Then, unless
         * exitClicked is set, it routes by startedAsMain and newIsMain and finishes. The one path
         * that returns early, a newIsMain other than "0", "1" or "2", leaves the activity open.
         */
        @Override
        public void onPostExecute(Void v) //execute最後再執行
        {
            context.getPackageName();
            isRefreshV2 = true;
            equitmentName = pairDeviceName;
            equitmentAddress = pairDeviceAddress;
            equitmentSN = pairDeviceSn;

            if(!exitClicked)
            {
                // Uses the value DEVICE_ISMAIN held when the task started, not the one written at
                // the end of doInBackground.
                if(startedAsMain)
                {
                    if(newIsMain.equals("0"))
                    {

                        // 等於從其他頁面進入這裡
                        if(getIntent().getBooleanExtra("NotFromMainActivity", false) && bleClass.devicePaired)
                        {
                            // This branch is taken when the activity was launched with
                            // NotFromMainActivity and bleClass reports the device paired. Star ONE
                            // names restart GATT with sync stage 6 and AUTOSYNCHRONIZE 0. Other
                            // names open DeviceRegistrationActivity with isDisconnect "0".
                            if(isStarONE(pairDeviceName))
                            {
                                context.getPackageName();
                                String s = pairDeviceName;

                                bleClass.setSyncStage(6);
                                AUTOSYNCHRONIZE = 0;
                                bleClass.restartGatt(true);
                            }
                            else
                            {
                                context.getPackageName();
                                String s = pairDeviceName;

                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(), DeviceRegistrationActivity.class);
                                intent.putExtra("PairType", "1");
                                intent.putExtra("equitmentSN", pairDeviceName);
                                intent.putExtra("isDisconnect", "0");
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                        else //  從主頁進入這裡
                        {
                            // Otherwise GATT is closed quietly and LoginActivity opens with
                            // StartType "0".
                            context.getPackageName();
                            String s = pairDeviceName;
                            bleClass.closeGattQuietly();

                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("StartType", "0");
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        if(newIsMain.equals("1"))
                        {
                            // Role "1" goes to DeviceRegistrationActivity with isDisconnect "1".
                            context.getPackageName();
                            String s = pairDeviceName;

                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), DeviceRegistrationActivity.class);
                            intent.putExtra("PairType", "1");
                            intent.putExtra("equitmentSN", pairDeviceName);
                            intent.putExtra("isDisconnect", "1");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        else if(newIsMain.equals("2"))
                        {
                            // Role "2" splits as above: Star ONE names restart GATT at sync stage
                            // 6, and other names register with isDisconnect "1".
                            if(isStarONE(pairDeviceName))
                            {
                                context.getPackageName();
                                String s = pairDeviceName;

                                bleClass.setSyncStage(6);
                                AUTOSYNCHRONIZE = 0;
                                bleClass.restartGatt(true);
                            }
                            else
                            {
                                context.getPackageName();
                                String s = pairDeviceName;

                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(), DeviceRegistrationActivity.class);
                                intent.putExtra("PairType", "1");
                                intent.putExtra("equitmentSN", pairDeviceName);
                                intent.putExtra("isDisconnect", "1");
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                        else
                        {
                            return;
                        }
                    }
                }
                else
                {
                    // Other starting roles clear the pairing result and the secondary link. Star
                    // ONE names then go to DeviceSelectMainActivity and other names go to
                    // registration, and GATT is connected in both cases.
                    bleClass.clearPairingResult();
                    bleClass.endSecondaryLink();
                    if(isStarONE(pairDeviceName)) // Star One
                    {
                        context.getPackageName();
                        String s = pairDeviceName;

                        //請選擇主要設備【Star One】
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), DeviceSelectMainActivity.class);
                        intent.putExtra("actionType", "2");
                        intent.putExtra("equitmentSN", "Star ONE");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        bleClass.setSyncStage(6);
                        AUTOSYNCHRONIZE = 0;
                    }
                    else
                    {
                        context.getPackageName();
                        String s = pairDeviceName;

                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), DeviceRegistrationActivity.class);
                        intent.putExtra("PairType", "1");
                        intent.putExtra("equitmentSN", pairDeviceName);
                        intent.putExtra("isDisconnect", "0");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    bleClass.connectGatt();
                }

                // Reached on every routed path except the early return above.
                finish();
            }
        }
    }

    /**
     * Handles the up arrow. With NotFromMainActivity it asks through exitFunc and ignores any
     * exception it throws; otherwise it finishes at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(getIntent().getBooleanExtra("NotFromMainActivity", false))
        {
            try
            {
                exitFunc();
            }
            catch(Exception e)
            {
            }
        }
        else
        {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the back key with the same choice as the up arrow, but the direct path first removes
     * every callback and message on handler. That stops either poll before finish.
     */
    @Override
    public void onBackPressed()
    {
        if(getIntent().getBooleanExtra("NotFromMainActivity", false))
        {
            try
            {
                exitFunc();
            }
            catch(Exception e)
            {
            }
        }
        else
        {
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    /**
     * Lets the user leave or search again, but only while typePairHandler is 0. During the
     * secondary poll it shows a countdown instead.
     */
    public void exitFunc()
    {
        if(typePairHandler == 0) //可隨時離開
        {
            new AlaDialog(this)
                    .addTitle(getString(R.string.universal_btDevice_tryFindDevice))
                    .addText("")
                    .addButton(100, getString(R.string.universal_operating_close), new AlaDialog.DialogClickListener()
                    {
                        @Override
                        public void onDialogClick(AlaDialog dialog)
                        {
                            dialog.dismiss();

                            // For DEVICE_ISMAIN "1", close only sends cancelSecondaryPairing;
                            // exitClicked and bluetoothDisabled are set only for "0" and "-1", so
                            // only those stop a running setup task.
                            if(!DEVICE_ISMAIN.equals("-1"))
                            {
                                bleClass.cancelSecondaryPairing();
                                if(DEVICE_ISMAIN.equals("0"))
                                {
                                    BLEClass.bluetoothDisabled = true;
                                    exitClicked = true;
                                }
                            }
                            else
                            {
                                BLEClass.bluetoothDisabled = true;
                                exitClicked = true;
                            }

                            //配對中不可離開
                            if(typePairHandler == 0)
                            {
                                // If a poll started while the dialog was open, the activity stays
                                // open, and typePairHandler 2 makes that poll fail and finish on
                                // its next tick.
                                finish();
                            }
                            else
                            {
                                typePairHandler = 2;
                            }
                        }
                    })
                    .addButton(101, getString(R.string.universal_operating_research), new AlaDialog.DialogClickListener()
                    {
                        @Override
                        public void onDialogClick(AlaDialog dialog)
                        {
                            dialog.dismiss();

                            // Searching again cancels secondary pairing for every role except
                            // "-1", then reopens DeviceAddActivity marked NotFromMainActivity.
                            if(!DEVICE_ISMAIN.equals("-1"))
                            {
                                bleClass.cancelSecondaryPairing();
                            }

                            Intent intent = new Intent();
                            intent.putExtra("NotFromMainActivity", true);
                            intent.setClass(getApplicationContext(), DeviceAddActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            //配對中不可離開
                            if(typePairHandler == 0)
                            {
                                finish();
                            }
                            else
                            {
                                typePairHandler = 2;
                            }
                        }
                    })
                    .show();
        }
        else //配對中請稍後
        {
            // Example: with waitPairNo at 12 the toast shows (18).
            String msg = getResources().getString(R.string.universal_status_pleaseWaiting) + " (" + (30 - waitPairNo) + ")";
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Polls the main-device pairing once per second after MODE_PAIR posts it. pairFailAndFinish
     * removes it, and onBackPressed can clear it together with every other callback.
     */
    public Runnable pairRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(!isNoPair)
            {
                if(bleClass.getSyncStage() == 6 || bleClass.getSyncStage() == 23 || bleClass.getSyncStage() == 100)
                {
                    context.getPackageName();
                    int state = bleClass.getSyncStage();
                    boolean flag = getSharedPreferences(ROOT, MODE_PRIVATE).getBoolean("DEVICE_SETPIN", true);
                    int pst = getSharedPreferences(ROOT, MODE_PRIVATE).getInt("DEVICE_PAIRING", 0);
                    boolean pssss = bleClass.devicePaired;

                    // DEVICE_PAIRING 1 waits until devicePaired is true and bondPending is false.
                    // DEVICE_PAIRING 2 runs MODE_REPAIR on every tick while the preference stays
                    // 2. Any other value keeps polling.
                    if(getSharedPreferences(ROOT, MODE_PRIVATE).getInt("DEVICE_PAIRING", 0) == 1)
                    {
                        if(bleClass.devicePaired)
                        {
                            if(!bleClass.bondPending)
                            {
                                changeUI(MODE_SETUP);
                            }
                            else
                            {
                                handler.postDelayed(this, 1000);
                            }
                        }
                        else
                        {
                            handler.postDelayed(this, 1000);
                        }
                    }
                    else if(getSharedPreferences(ROOT, MODE_PRIVATE).getInt("DEVICE_PAIRING", 0) == 2)
                    {
                        changeUI(MODE_REPAIR);
                        handler.postDelayed(this, 1000);
                    }
                    else
                    {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
            else
            {
                // Names in PICK_DEVICE_NOPAIR skip every check and go straight to setup on the
                // first tick.
                context.getPackageName();
                changeUI(MODE_SETUP);
            }
        }
    };

    /**
     * Shared failure exit: clears the pairing result and the secondary link, removes pairRunnable,
     * shows the failure toast and finishes. The inline secondary poll is not removed here, but it
     * calls this method only on paths where it does not repost.
     */
    private void pairFailAndFinish()
    {
        bleClass.clearPairingResult();
        bleClass.endSecondaryLink();
        handler.removeCallbacks(pairRunnable);

        String msg = getResources().getString(R.string.universal_operating_pair) + getResources().getString(R.string.universal_status_failure);
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

        finish();
    }

    /**
     * Sets PairImage and PairString for step 2, 4, 5 or 6 by device family, testing the name with
     * isStarONE, isStarTWO and isObeatModel in that order. Any other step number, or a name
     * matching no family, leaves both values unchanged; at first these are pic_pair1 and an empty
     * string.
     */
    public void getpairInfo(int model)
    {
        switch(model)
        {
            case 2:
            {
                if(isStarONE(pairDeviceName))
                {
                    //Star One
                    PairImage = R.mipmap.pic_pair2;
                    PairString = getResources().getString(R.string.universal_btDevice_firstPairing);
                }
                else if(isStarTWO(pairDeviceName))
                {
                    //Star Two
                    PairImage = R.mipmap.pic_pair2_wb002;
                    PairString = getResources().getString(R.string.universal_btDevice_firstPairing);
                }
                else if(isObeatModel(pairDeviceName))
                {
                    //O-Beat
                    PairImage = R.mipmap.pic_pair_ob001;
                    PairString = getResources().getString(R.string.universal_btDevice_pairDevice) + " " + pairDeviceName;
                }
            }
            break;

            case 4:
            {
                if(isStarONE(pairDeviceName))
                {
                    //Star One
                    PairImage = R.mipmap.pic_pair4;
                    PairString = getResources().getString(R.string.universal_btDevice_pairingMode);
                }
                else if(isStarTWO(pairDeviceName))
                {
                    //Star Two
                    PairImage = R.mipmap.pic_pair3_wb002;
                    PairString = getResources().getString(R.string.universal_btDevice_pairingMode);
                }
                else if(isObeatModel(pairDeviceName))
                {
                    //O-Beat
                    PairImage = R.mipmap.pic_pair_ob001;
                    PairString = pairDeviceName + " " + getResources().getString(R.string.universal_operating_pair) + "_" + getResources().getString(R.string.universal_operating_wait);
                }
            }
            break;

            case 5:
            {
                if(isStarONE(pairDeviceName))
                {
                    //Star One
                    PairImage = R.mipmap.pic_pair5;
                    PairString = getResources().getString(R.string.universal_btDevice_addDevice) + pairDeviceName; // 新增
                }
                else if(isStarTWO(pairDeviceName))
                {
                    //Star Two
                    PairImage = R.mipmap.pic_pair5_wb002;
                    PairString = getResources().getString(R.string.universal_btDevice_addDevice) + pairDeviceName; // 新增
                }
                else if(isObeatModel(pairDeviceName))
                {
                    //O-Beat
                    PairImage = R.mipmap.pic_pair_ob001;
                    PairString = pairDeviceName + " " + getResources().getString(R.string.universal_operating_pair) + "_" + getResources().getString(R.string.universal_operating_finished);
                }
            }
            break;

            case 6:
            {
                if(isStarONE(pairDeviceName))
                {
                    //Star One
                    PairImage = R.mipmap.pic_pair5;
                    PairString = getResources().getString(R.string.universal_btDevice_addDevice) + pairDeviceName; // 新增
                }
                else if(isStarTWO(pairDeviceName))
                {
                    //Star Two
                    PairImage = R.mipmap.pic_pair6_wb002;
                    PairString = getResources().getString(R.string.universal_btDevice_addDevice) + pairDeviceName;//新增
                }
                else if(isObeatModel(pairDeviceName))
                {
                    //O-Beat
                    PairImage = R.mipmap.pic_pair_ob001;
                    PairString = pairDeviceName + " " + getResources().getString(R.string.universal_operating_pair) + "_" + getResources().getString(R.string.universal_status_failure);
                }
            }
            break;
        }
    }

    /**
     * Shows a pairing-code dialog. Cancel tears down the service and GATT, removes the bond,
     * finishes, then calls KillApplication with the package name. Confirm goes straight to
     * MODE_SETUP.
     */
    public void pairFunc()
    {
        final LayoutInflater inflater = getLayoutInflater();
        final View v3 = inflater.inflate(R.layout.dialog_edit, (ViewGroup) findViewById(R.id.warningDLayout));

        final AlertDialog warningDialog = new AlertDialog.Builder(this).setView(v3).setCancelable(false).show();

        //註冊碼輸入
        EditText editDialogView = v3.findViewById(R.id.editDialogView);
        editDialogView.setHint("Set pairing code you see...");

        TextView titleView = v3.findViewById(R.id.titleView);
        titleView.setText(getResources().getString(R.string.universal_operating_pair));

        TextView cancelButton = v3.findViewById(R.id.cancelButton);
        cancelButton.setText(getResources().getString(R.string.universal_operating_cancel));
        v3.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hideSoftInput(v3);

                warningDialog.dismiss();
                String msg = getString(R.string.universal_popUpMessage_connectTimeOut);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                // Removing the bond uses mainDeviceAddress, which only the main-device branch of
                // MODE_PAIR sets.
                bleClass.closeService();
                bleClass.closeGattQuietly();
                bleClass.removeBond(bleClass.mainDeviceAddress);

                finish();
                KillApplication(context, context.getPackageName());
            }
        });

        TextView ensureButton = v3.findViewById(R.id.ensureButton);
        ensureButton.setText(getResources().getString(R.string.universal_operating_confirm));
        v3.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hideSoftInput(v3);
                warningDialog.dismiss();

                changeUI(MODE_SETUP);
            }
        });
    }

    /**
     * Uses the window token of the given dialog view. HIDE_NOT_ALWAYS hides the keyboard unless it
     * was shown with SHOW_FORCED.
     */
    private void hideSoftInput(View v)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
