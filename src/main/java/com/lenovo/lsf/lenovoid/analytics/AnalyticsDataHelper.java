/*
 * Offers static analytics entry points whose bodies are all empty, so every call returns without
 * recording anything, including the initAnalyticsTracker call made from activities.
 */
package com.lenovo.lsf.lenovoid.analytics;

import android.content.Context;

import com.lenovo.lps.reaper.sdk.api.ParamMap;

public class AnalyticsDataHelper
{
	public static void initAnalyticsTracker(Context context)
	{
	}

	public static void trackEvent(String category, String action)
	{
	}

	public static void trackEvent(String category, String action, String label)
	{
	}

	public static void trackEvent(String category, String action, String label, int value, ParamMap payload)
	{
	}
	public static void trackEventFail(String category,String action,String label){
	    
	}
	
	public static void trackEventFail(String category,String action,String label,int value,ParamMap payload){
	    
	}

	public static void trackChargeResult(String orderId, String entId, String transactionId, String productId)
	{
	}

	/**
	 * Private, so the class is reached only through its static methods.
	 */
	private AnalyticsDataHelper()
	{
	}

}
