package com.lorsalix.sdk.common;

public class Constants {

    /**
     * Each endpoint comes as a DEV_ sandbox URL plus a production URL; both base URLs end in a
     * slash so relative paths can be appended.
     */
    public static String DEV_BASE_URL = "https://sandbox.payments-sdk.example/";
    public static String BASE_URL = "https://api.payments-sdk.example/";
    public static String DEV_BASE_URL_ANALYTICS = "https://sandbox-hits.payments-sdk.example/";
    public static String BASE_URL_ANALYTICS = "https://hits.payments-sdk.example/";

    /**
     * Key names under which chat data and chat config data are stored or passed.
     */
    public static String KEY_CHAT_DATA = "chat_data";
    public static String KEY_CHAT_CONFIG_DATA = "chat_config_data";

    /**
     * Both chat URLs end in "?", so anything appended becomes the query string.
     */
    public static String DEV_BASE_URL_CHAT = "https://beta.chats.chat-service.example/?";
    public static String BASE_URL_CHAT = "https://chats.chat-service.example/?";

    public static Integer CHAT_CONFIG_CACHE_TTL = 15;
    public static Long CHAT_CONFIG_CACHE_SIZE = 1024L;
    public static String BASE_URL_CHAT_CONFIG = "https://config.chat-service.example/";


    /**
     * The channel id identifies the notification channel in code; the name is the label shown for
     * it.
     */
    public static String GK_NOTIFICATION_CHANNEL_ID = "gkchat_notification_channel";
    public static String GK_NOTIFICATION_CHANNEL_NAME = "sdk_chat";


    /**
     * Each name must equal the app's installed package name, ignoring case, for UpiHelper to offer
     * that app.
     */
    public static String GOOGLE_PAY_PACKAGE_NAME = "com.google.android.apps.nbu.paisa.user";
    public static String AMAZON_PAY_PACKAGE_NAME = "in.amazon.mShop.android.shopping";
    public static String PHONE_PAY_PACKAGE_NAME = "com.phonepe.app";
    public static String PAYTM_PACKAGE_NAME = "net.one97.paytm";
    public static String SBI_PAY_PACKAGE_NAME = "com.sbi.upi";
    public static String IMobileICICI_PACKAGE_NAME = "com.csam.icici.bank.imobile";
    public static String BHIM_PACKAGE_NAME = "in.org.npci.upiapp";
    public static String MiPAY_PACKAGE_NAME = "com.mipay.in.wallet";
    public static String MY_AIRTEL_PACKAGE_NAME = "com.myairtelapp";
    public static String AXIS_PAY_PACKAGE_NAME = "com.upi.axispay";
    public static String KOTAK_MOBILE_PACKAGE_NAME = "com.msf.kbank.mobile";
    public static String BARODA_PAY_PACKAGE_NAME = "com.bankofbaroda.upi";
    public static String RBL_PAY_PACKAGE_NAME = "com.rblbank.upi";
    public static String INDUS_PAY_PACKAGE_NAME = "com.mgs.induspsp";
    public static String LOTZA_UPI_PACKAGE_NAME = "com.upi.federalbank.org.lotza";
    public static String YES_PAY_PACKAGE_NAME = "com.YesBank";
    public static String CITI_MOBILE_PACKAGE_NAME = "com.citiuat";
    public static String DIGI_BANK_PACKAGE_NAME = "com.dbs.in.digitalbank";
    public static String HSBC_PAY_PACKAGE_NAME = "com.mgs.hsbcupi";
    public static String SIB_MIRROR_PACKAGE_NAME = "com.SIBMobile";


    /**
     * One distinct code per app, from 100 to 103, so results coming back can be told apart.
     */
    public static int GOOGLE_PAY_REQUEST_CODE = 100;
    public static int AMAZON_PAY_REQUEST_CODE = 101;
    public static int PHONE_PAY_REQUEST_CODE = 102;
    public static int Paytm_PAY_REQUEST_CODE = 103;



    /**
     * One constant per supported app; UpiHelper attaches the matching constant to each
     * PaymentOptions it creates.
     */
    public enum PayFrom {
        GooglePay, PhonePe, AmazonPay, BHIM, Paytm, SbiPay, IMobileICICI, MiPay, MyAirtelUpi,
        AxisPay, BarodaPay, RBLPay, IndusPay, LotzaUPI, YESPAY, CitiMobile, DigiBank, HSBCSimplyPay, KotakMobile
        , SIBMirror
    }

}
