/*
 * Reports network state: whether a network is connected, which transport is active as one of the
 * class's own int codes, a user-facing message per code, and a hardware address string.
 * getConnectivityStatusString is built on getConnectivityStatus, while getMacAddress stands alone
 * and picks its lookup path by API level.
 */
package net.telvelor.misc;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

import net.telvelor.R;

public class NetworkUtil {
    /**
     * Codes returned by getConnectivityStatus; 0 stands for no recognised network.
     */
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_ETHERNET = 3;
    public static int TYPE_NO_CONNECTED = 0;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Only Wi-Fi, mobile and Ethernet are mapped; no active network or any other network type
        // falls through to TYPE_NO_CONNECTED.
        if(activeNetwork != null){
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;

            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;

            if(activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET)
                return TYPE_ETHERNET;

        }

        return TYPE_NO_CONNECTED;
    }

    public static String getConnectivityStatusString(Context context) {

        // Turns the connectivity code into a localised message by comparing it with the four code
        // fields.
        int conn = NetworkUtil.getConnectivityStatus(context);
        String status;

        if (conn == NetworkUtil.TYPE_WIFI) {

            status = context.getString(R.string.wifi_connection_message);

        } else if (conn == NetworkUtil.TYPE_MOBILE) {

            status = context.getString(R.string.mobile_connection_message);

        } else if (conn == NetworkUtil.TYPE_ETHERNET) {

            status = context.getString(R.string.ethernet_connection_message);

        } else if (conn == NetworkUtil.TYPE_NO_CONNECTED){

            status = context.getString(R.string.no_connection_message);

        }else{
            // Reached only when the code equals none of the four fields, and the caller then gets
            // null.
            status = null;
        }


        return status;

    }

    /**
     * Interface names compared against every enumerated interface, in this order.
     */
    private static final String[] NETWORK_INTERFACES_IDS = {"eth0", "ensp0", "wlan0"};

    /**
     * Below API level M reads the address from the Wi-Fi connection info; from M on it searches
     * the network interfaces by name and formats the first match's hardware address.
     */
    public static String getMacAddress(Application application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            final WifiManager mWifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
            final WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
            return mWifiInfo.getMacAddress();
        } else {
            try {
                // The first interface, in enumeration order, whose name matches any listed id
                // without regard to case decides the result.
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (String networkInterfaceId : NETWORK_INTERFACES_IDS) {
                        if (networkInterface.getName().equalsIgnoreCase(networkInterfaceId)) {
                            byte[] address = networkInterface.getHardwareAddress();
                            // Some devices might not have hardware address
                            if (address == null) {
                                // Returning here ends the search, so later interfaces are not
                                // tried.
                                return "";
                            }
                            StringBuilder buf = new StringBuilder();
                            for (byte b : address) {
                                // %02X prints each byte as two uppercase hex digits and shows
                                // negative bytes unsigned, so byte -1 gives "FF:"; with the
                                // trailing colon removed below, bytes 0x0A and 0xFF give "0A:FF".
                                buf.append(String.format("%02X:", b));
                            }
                            if (buf.length() > 0) {
                                buf.deleteCharAt(buf.length() - 1);
                            }
                            return buf.toString();
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Returned when no listed interface exists or the enumeration threw, since exceptions
            // are caught and ignored.
            return "02:00:00:00:00:00";
        }
    }
}
