/*
 * Holds fixed string values as public static final constants, grouped by service, so any class can
 * read them without creating an instance.
 */
package com.bramenex.slideball;

public class Constant {
    public static final String kAdMobKey = "YOUR_ADMOB_AD_UNIT_ID"; 
    public static final String kAdColonyId = "YOUR_ADCOLONY_APP_ID";
    public static final String kAdColonyZoneID = "YOUR_ADCOLONY_ZONE_ID";
    
    public static final String kChartBoostAppId = "YOUR_CHARTBOOST_APP_ID";
    public static final String kChartBoostSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
    
    public static final String kFacebookId ="YOUR_FACEBOOK_APP_ID";

    /**
     * Both values reuse the app's package name as a prefix and differ only in their last segment.
     */
    public static final String kUnlimitedLives = "com.bramenex.slideball.unlimitedlives";
    public static final String kHalfTimer = "com.bramenex.slideball.halftime";
    
    public static final String EncrpytKey = 
    		"YOUR_BILLING_PUBLIC_KEY"; 
    

}
