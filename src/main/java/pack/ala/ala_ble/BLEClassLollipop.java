/*
 * Builds a BLE scan callback that filters scan results by the prefix of the advertised name and
 * records the matches in a map owned by the caller. The constructor keeps the caller's prefix list
 * and result map by reference, so matches appear directly in the caller's map and later edits to
 * the list change the filtering. setScanCallback must run before getScanCallback returns anything
 * but null. Each call to it replaces the callback with a new one that shares the same map and
 * list.
 */
package pack.ala.ala_ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BLEClassLollipop
{
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  Globals
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //region Globals

    public ScanCallback scanCallback = null;

    /**
     * Keyed by device address, with the value being the device name and the RSSI joined by a
     * comma; a later result from the same address overwrites the earlier entry, so the map keeps
     * only the latest RSSI for each device.
     */
    public HashMap<String, String> scanResults;
    /**
     * With an empty list no device is ever recorded, because a match needs at least one prefix to
     * pass.
     */
    public ArrayList<String> namePrefixes;

    //endregion
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  Constructor
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //region Constructor

    public BLEClassLollipop( ArrayList<String> namePrefixes,
                             HashMap<String, String> scanResults )
    {
        this.scanResults = scanResults ;
        this.namePrefixes = namePrefixes ;
    }

    //endregion
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  getScanCallback
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //region getScanCallback

    public ScanCallback getScanCallback()
    {
        // Returns null until setScanCallback has been called.
        return scanCallback;
    }

    //endregion
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //  setScanCallback
    //----------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------
    //region setScanCallback

    public void setScanCallback()
    {
        // A new instance is created on every call, and a scan already started with the previous
        // callback keeps using that one, which still writes into the same map.
        scanCallback = new ScanCallback()
        {
            // Batched results are only logged; only onScanResult writes to the map, so a scan that
            // delivers batches leaves it unchanged.
            @Override
            public void onBatchScanResults(List<ScanResult> results)
            {
                System.out.println("BLE// onBatchScanResults");
                for( ScanResult sr : results )
                {
                    sr.toString();
                }
            }

            @Override
            public void onScanFailed(int errorCode)
            {
                // The failure is only printed: the map is left as it was, and the error code is
                // not passed on to any caller.
                System.out.println("BLE// onScanFailed");
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result)
            {
                System.out.println("BLE// onScanResult");
                String  callbackTypeText = String.valueOf(callbackType);
                String  resultText = result.toString();

                BluetoothDevice bluetoothDevice     = result.getDevice();
                // A missing scan record or advertised name leaves this null, and such devices
                // are not matched against the prefixes.
                String          bluetoothDeviceNom  = result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName();
                String          bluetoothDeviceMac  = String.valueOf(bluetoothDevice.getAddress());
                Integer         bluetoothDeviceRssi = Integer.valueOf(result.getRssi());

                // Keep devices whose advertised name starts with one of the accepted prefixes
                for (String namePrefix : namePrefixes)
                {
                    // When several prefixes match, the same key is put again with the same value,
                    // so no duplicate entry appears; for example, prefixes "AB" and "ABC" with the
                    // name "ABC1" at RSSI -60 put the address twice, both times with the name
                    // followed by ",-60".
                    if  (
                        ( bluetoothDeviceNom != null ) &&
                        ( bluetoothDeviceNom.startsWith( namePrefix ) )
                        )
                    {
                        // The stored name comes from the device object, not from the scan-record
                        // name tested above; if that name is null, string concatenation stores
                        // text such as "null,-60".
                        scanResults.put(
                                bluetoothDevice.getAddress(),
                                bluetoothDevice.getName() + "," + result.getRssi()
                        );
                    }
                }
            }

        };
    }

    //endregion


}
