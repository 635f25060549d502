/*
 * Base for request models. Each instance copies account and device values from the Information
 * singleton into fields at construction, alongside fixed app and device flags and a device name.
 * It also builds a slash-separated path prefix from the same singleton. Callers can then extend
 * that prefix segment by segment with putValue, and subclasses add their own request fields.
 */
package com.fenvibex.appcore.models;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.util.Log;

import com.fenvibex.appcore.utils.Information;

import java.lang.reflect.Method;

public class BaseRequest {
    /**
     * Field initializers run before the constructor body, so these values are taken from the
     * singleton when the request is created and later changes to Information are not seen.
     */
    private String mac = Information.getInstance().getMac();
    private String contract = Information.getInstance().getContract();
    private String customerid = Information.getInstance().getCustomerid();
    private String customertype = Information.getInstance().getCustomertype();
    private String userid = Information.getInstance().getUserid();
    private String language = Information.getInstance().getLanguage();
    /**
     * uiid and uuid are both filled from getUuid, so the two fields hold the same value.
     */
    private String uiid = Information.getInstance().getUuid();
    private String uuid = Information.getInstance().getUuid();
    private String app = "1";
    private String device = "1";
    private String devicename = getDeviceName();

    public BaseRequest() {
        // A null from any singleton getter is concatenated as the text "null", for example
        // "/null/c/…".
        baseString = initBaseString();
    }

    // Builds the "/mac/contract/customerid/customertype/userid/language" path prefix
    private String initBaseString(){
        Information info = Information.getInstance();
        String baseStringLocal = "/" + info.getMac()+"/" + info.getContract()+"/" + info.getCustomerid()+"/" + info.getCustomertype()+"/" + info.getUserid()+"/" + info.getLanguage();
        Log.e("BaseRequest", "initBaseString: " );
        baseString = baseStringLocal;
        return baseStringLocal;
    }

    /**
     * This field has no initializer, so the value set by the constructor is kept.
     */
    private String baseString;

    public String getBaseString() {
        return baseString;
    }

    public void putValue(String value){
        // Segments are appended in call order and are not escaped: base "/a/b" followed by
        // putValue("x") gives "/a/b/x".
        baseString = baseString + "/" + value;
    }

    // Reads the hidden "net.hostname" system property through Build.getString
    public static String getHostName(String defValue) {
        // Any failure falls back to defValue, including a missing method, a denied invocation or a
        // null result whose toString throws.
        try {
            Method getString = Build.class.getDeclaredMethod("getString", String.class);
            getString.setAccessible(true);
            return getString.invoke(null, "net.hostname").toString();
        } catch (Exception ex) {
            return defValue;
        }
    }

    /**
     * Only the first character is uppercased and the rest is kept as it is; null or empty input
     * gives "".
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    public String getDeviceName() {
        // The Bluetooth adapter name is tried first. A null adapter or a refused call throws and
        // moves to the Build fallback, but a null name returned without an exception is passed
        // back as is.
        String deviceName = "defalt";
        try {
            deviceName = BluetoothAdapter.getDefaultAdapter().getName();
        } catch (Exception e) {
            try {
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // The comparison is case-sensitive. For example, manufacturer "Maker" with model
                // "Maker M1" gives "Maker M1", and model "m1" gives "Maker m1".
                if (model.startsWith(manufacturer)) {
                    deviceName = capitalize(model);
                } else {
                    deviceName = capitalize(manufacturer) + " " + model;
                }
            }catch (Exception e2){

            }

        }
        // If the fallback also throws, the initial placeholder "defalt" is returned.
        return deviceName;
    }

}
