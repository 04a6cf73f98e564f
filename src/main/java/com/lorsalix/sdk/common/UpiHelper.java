package com.lorsalix.sdk.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lorsalix.sdk.PaymentOptions;
import com.lorsalix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class UpiHelper {

    /**
     * Output order follows uAppList; unknown keys add nothing, a repeated key adds its option
     * again, and a null list or null element throws. Example: ["Tez", "foo", "PhonePe"] with only
     * PhonePe installed gives one PhonePe option.
     */
    public static ArrayList<PaymentOptions> getPaymentOptions(PackageManager packageManager, List<String> uAppList){

        ArrayList<PaymentOptions> paymentOptions = new ArrayList<>();

        // Queried once before the loop, so the PackageManager is not called again for each key.
        List<String> pkgNameList = getListOfAppsWhichHandleDeepLink(packageManager);

        for(String uApp : uAppList) {
            // Keys are lowercased so that "Tez" or "TEZ" still hits the lowercase case labels
            // below.
            uApp = uApp.toLowerCase();
            switch (uApp) {
                // Key "tez" selects Google Pay.
                case "tez":
                    if (isAppInstalled(pkgNameList, Constants.GOOGLE_PAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("Google Pay",
                                R.drawable.gk_app_gpay, Constants.PayFrom.GooglePay, Constants.GOOGLE_PAY_PACKAGE_NAME));
                    }
                    break;
                case "phonepe":
                    if (isAppInstalled(pkgNameList, Constants.PHONE_PAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("PhonePe",
                                R.drawable.gk_app_phonepe, Constants.PayFrom.PhonePe, Constants.PHONE_PAY_PACKAGE_NAME));
                    }
                    break;

                case "amazonpay":
                    if (isAppInstalled(pkgNameList, Constants.AMAZON_PAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("Amazon Pay",
                                R.drawable.gk_app_amazonpay, Constants.PayFrom.AmazonPay, Constants.AMAZON_PAY_PACKAGE_NAME));
                    }
                    break;

                case "paytm":
                    if (isAppInstalled(pkgNameList, Constants.PAYTM_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("Paytm",
                                R.drawable.gk_app_paytmpay, Constants.PayFrom.Paytm, Constants.PAYTM_PACKAGE_NAME));
                    }
                    break;

                case "axispay":
                    if (isAppInstalled(pkgNameList, Constants.AXIS_PAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("Axis Pay",
                                R.drawable.gk_app_axisbank, Constants.PayFrom.AxisPay, Constants.AXIS_PAY_PACKAGE_NAME));
                    }
                    break;

                case "sbipay":
                    if (isAppInstalled(pkgNameList, Constants.SBI_PAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("SBI Pay",
                                R.drawable.gk_app_sbibank, Constants.PayFrom.SbiPay, Constants.SBI_PAY_PACKAGE_NAME));
                    }
                    break;

                case "imobileicici":
                    if (isAppInstalled(pkgNameList, Constants.IMobileICICI_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("iMobile by ICICI",
                                R.drawable.gk_app_icicibank, Constants.PayFrom.IMobileICICI, Constants.IMobileICICI_PACKAGE_NAME));
                    }
                    break;

                case "kotakmobile":
                    if (isAppInstalled(pkgNameList, Constants.KOTAK_MOBILE_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("Kotak Mobile",
                                R.drawable.gk_app_kotakbank, Constants.PayFrom.KotakMobile, Constants.KOTAK_MOBILE_PACKAGE_NAME));
                    }
                    break;

                case "barodapay":
                    if (isAppInstalled(pkgNameList, Constants.BARODA_PAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("BHIM Baroda Pay",
                                R.drawable.gk_app_barodabank, Constants.PayFrom.BarodaPay, Constants.BARODA_PAY_PACKAGE_NAME));
                    }
                    break;

                case "rblpay":
                    if (isAppInstalled(pkgNameList, Constants.RBL_PAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("BHIM RBL Pay",
                                R.drawable.gk_app_rblbank, Constants.PayFrom.RBLPay, Constants.RBL_PAY_PACKAGE_NAME));
                    }
                    break;

                case "induspay":
                    if (isAppInstalled(pkgNameList, Constants.INDUS_PAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("BHIM Indus Pay",
                                R.drawable.gk_app_indusbank, Constants.PayFrom.IndusPay, Constants.INDUS_PAY_PACKAGE_NAME));
                    }
                    break;

                case "yespay":
                    if (isAppInstalled(pkgNameList, Constants.YES_PAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("BHIM YES PAY",
                                R.drawable.gk_app_yesbank, Constants.PayFrom.YESPAY, Constants.YES_PAY_PACKAGE_NAME));
                    }
                    break;

                case "citimobile":
                    if (isAppInstalled(pkgNameList, Constants.CITI_MOBILE_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("Citi Mobile",
                                R.drawable.gk_app_citibank, Constants.PayFrom.CitiMobile, Constants.CITI_MOBILE_PACKAGE_NAME));
                    }
                    break;

                case "digibank":
                    if (isAppInstalled(pkgNameList, Constants.DIGI_BANK_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("digibank",
                                R.drawable.gk_app_digibank, Constants.PayFrom.DigiBank, Constants.DIGI_BANK_PACKAGE_NAME));
                    }
                    break;

                case "hsbcsimplypay":
                    if (isAppInstalled(pkgNameList, Constants.HSBC_PAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("HSBC Simply Pay",
                                R.drawable.gk_app_hsbcbank, Constants.PayFrom.HSBCSimplyPay, Constants.HSBC_PAY_PACKAGE_NAME));
                    }
                    break;

                case "sibmirror":
                    if (isAppInstalled(pkgNameList, Constants.SIB_MIRROR_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("SIB Mirror",
                                R.drawable.gk_app_sibbank, Constants.PayFrom.SIBMirror, Constants.SIB_MIRROR_PACKAGE_NAME));
                    }
                    break;

                case "myairtelupi":
                    if (isAppInstalled(pkgNameList, Constants.MY_AIRTEL_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("MyAirtel UPI",
                                R.drawable.gk_app_airtelpay, Constants.PayFrom.MyAirtelUpi, Constants.MY_AIRTEL_PACKAGE_NAME));
                    }
                    break;

                case "lotzaupi":
                    if (isAppInstalled(pkgNameList, Constants.LOTZA_UPI_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("BHIM LOTZA UPI",
                                R.drawable.gk_app_lotzapay, Constants.PayFrom.LotzaUPI, Constants.LOTZA_UPI_PACKAGE_NAME));
                    }
                    break;

                case "mipay":
                    if (isAppInstalled(pkgNameList, Constants.MiPAY_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("miPay",
                                R.drawable.gk_app_mipay, Constants.PayFrom.MiPay, Constants.MiPAY_PACKAGE_NAME));
                    }
                    break;

                // Key "upi" selects BHIM.
                case "upi":
                    if (isAppInstalled(pkgNameList, Constants.BHIM_PACKAGE_NAME)) {
                        paymentOptions.add(new PaymentOptions("BHIM ",
                                R.drawable.gk_app_bhimpay, Constants.PayFrom.BHIM, Constants.BHIM_PACKAGE_NAME));
                    }
                    break;
            }
        }
        return paymentOptions;
    }

    /**
     * Case-insensitive linear search; returns false for an empty list.
     */
    private static boolean isAppInstalled(List<String> pkgAppNamesList, String packageName){

        for(String pkgName : pkgAppNamesList){
            if(pkgName.equalsIgnoreCase(packageName)){
                return true;
            }
        }
        return false;
    }


    // Collects the package names of all activities that can handle upi://pay links.
    static List<String> getListOfAppsWhichHandleDeepLink(PackageManager packageManager) {
        // The action set here is replaced by ACTION_VIEW below, so the query matches VIEW intents
        // carrying both DEFAULT and BROWSABLE categories.
        Intent upiPayIntent = new Intent(Intent.ACTION_MAIN, null);
        upiPayIntent.addCategory(Intent.CATEGORY_DEFAULT);
        upiPayIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        upiPayIntent.setAction(Intent.ACTION_VIEW);
        Uri upiPayUri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .build();
        upiPayIntent.setData(upiPayUri);
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT; on Android 11
        // and later only packages visible to this app through manifest queries are returned.
        List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(upiPayIntent, PackageManager.MATCH_DEFAULT_ONLY);
        List<String> pkgAppNamesList = new ArrayList<>();
        // One entry per matching activity, so a package with two handler activities appears twice;
        // callers only test membership, so duplicates do no harm.
        for (int i=0;i<pkgAppsList.size();i++) {
            ResolveInfo resolveInfo = pkgAppsList.get(i);
            pkgAppNamesList.add(resolveInfo.activityInfo.packageName);
        }
        return pkgAppNamesList;
    }

    /**
     * Reverse of the key switch in getPaymentOptions: tests each known package name, ignoring
     * case, and the first match wins. Some keys are mixed case, e.g. "com.upi.axispay" gives
     * "axisPay", which getPaymentOptions lowercases to "axispay" and accepts. A null packageName
     * throws.
     */
    public static String getUpiAppName(String packageName) {

        // Returned unchanged when the package matches none of the known apps.
        String upiAppName = "";

        if(packageName.equalsIgnoreCase(Constants.PHONE_PAY_PACKAGE_NAME)){
            upiAppName = "phonepe";
        }

        else if(packageName.equalsIgnoreCase(Constants.PAYTM_PACKAGE_NAME)){
            upiAppName = "Paytm";
        }

        else if(packageName.equalsIgnoreCase(Constants.GOOGLE_PAY_PACKAGE_NAME)){
            upiAppName = "tez";
        }

        else if(packageName.equalsIgnoreCase(Constants.BHIM_PACKAGE_NAME)){
            // BHIM's package maps to key "upi", matching the "upi" case in getPaymentOptions.
            upiAppName = "upi";
        }

        else if(packageName.equalsIgnoreCase(Constants.AMAZON_PAY_PACKAGE_NAME)){
            upiAppName = "amazonpay";
        }

        else if(packageName.equalsIgnoreCase(Constants.AXIS_PAY_PACKAGE_NAME)){
            upiAppName = "axisPay";
        }

        else if(packageName.equalsIgnoreCase(Constants.SBI_PAY_PACKAGE_NAME)){
            upiAppName = "sbiPay";
        }

        else if(packageName.equalsIgnoreCase(Constants.IMobileICICI_PACKAGE_NAME)){
            upiAppName = "iMobileICICI";
        }

        else if(packageName.equalsIgnoreCase(Constants.KOTAK_MOBILE_PACKAGE_NAME)){
            upiAppName = "KotakMobile";
        }

        else if(packageName.equalsIgnoreCase(Constants.BARODA_PAY_PACKAGE_NAME)){
            upiAppName = "barodaPay";
        }

        else if(packageName.equalsIgnoreCase(Constants.RBL_PAY_PACKAGE_NAME)){
            upiAppName = "RBLPay";
        }

        else if(packageName.equalsIgnoreCase(Constants.INDUS_PAY_PACKAGE_NAME)){
            upiAppName = "IndusPay";
        }

        else if(packageName.equalsIgnoreCase(Constants.YES_PAY_PACKAGE_NAME)){
            upiAppName = "YESPAY";
        }

        else if(packageName.equalsIgnoreCase(Constants.CITI_MOBILE_PACKAGE_NAME)){
            upiAppName = "CitiMobile";
        }

        else if(packageName.equalsIgnoreCase(Constants.DIGI_BANK_PACKAGE_NAME)){
            upiAppName = "DigiBank";
        }

        else if(packageName.equalsIgnoreCase(Constants.HSBC_PAY_PACKAGE_NAME)){
            upiAppName = "HSBCSimplyPay";
        }

        else if(packageName.equalsIgnoreCase(Constants.SIB_MIRROR_PACKAGE_NAME)){
            upiAppName = "SIBMirror";
        }

        else if(packageName.equalsIgnoreCase(Constants.MY_AIRTEL_PACKAGE_NAME)){
            upiAppName = "myAirtelUpi";
        }

        else if(packageName.equalsIgnoreCase(Constants.LOTZA_UPI_PACKAGE_NAME)){
            upiAppName = "LotzaUPI";
        }

        else if(packageName.equalsIgnoreCase(Constants.MiPAY_PACKAGE_NAME)){
            upiAppName = "miPay";
        }

        // Empty for an unknown package, otherwise the key of the first matching app.
        return upiAppName;
    }
}
