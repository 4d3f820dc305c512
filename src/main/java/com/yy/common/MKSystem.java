/*
 * Exposes static helpers that a Cocos2d-x JavaScript layer calls to query the Android device and
 * app, and sends asynchronous results back by evaluating JavaScript. Version, metadata, network,
 * telephony and storage queries return directly, using the activity held by Cocos2dxHelper.
 * Clipboard, progress-dialog and start-parameter work is first posted to the UI thread. Clipboard
 * text and the start parameter then pass through onGetClipBoard or onGetStartParm, which
 * URL-encode the value with escapeJson and switch to the GL thread to call window.MKSystemManager.
 * The progress dialog and startPar are static state shared across calls.
 */
package com.yy.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.yy.ogkit.OGSDKUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MKSystem {
	/**
	 * Runs on the GL thread, where the JavaScript bridge is evaluated. msg is URL-encoded first,
	 * so a quote or backslash in it becomes a %XX sequence and cannot end the single-quoted
	 * JavaScript literal.
	 */
	private static void onGetClipBoard(final String msg){
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window.MKSystemManager.getInstance().onGetClipBoard('"+  escapeJson(msg) + "');");
			}
		});
	}
	/**
	 * getFromStartParm sends this value to JavaScript once and then resets it to "".
	 */
	static public String startPar = "";
	private static void onGetStartParm(final String msg){
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window.MKSystemManager.getInstance().onGetStartParm('"+  escapeJson(msg) + "');");
			}
		});
	}
	/**
	 * Calls onBackPressedCB on the JavaScript side with no argument, from the GL thread.
	 */
	public static void onKeyBack(){
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window.MKSystemManager.getInstance().onBackPressedCB();");
			}
		});
	}
	/**
	 * Returns the constant 1 on every call; no battery state is read.
	 */
	public static float getBatteryLevel() {
        return 1f;
	}

	public static String getDeviceModel() {
        return Build.MODEL;
	}

	public static String getPackageName() {
      return Cocos2dxHelper.getPackageName();
	}

	public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
	}

	/**
	 * Any exception from the lookup yields the fallback "1.0.0".
	 */
	public static String getAppVersion() {
		try
        {
            return Cocos2dxHelper.getActivity().getPackageManager().getPackageInfo( getPackageName(), 0 ).versionName;
        }

        catch( Exception e )
        {
            e.printStackTrace();
            return "1.0.0";
        }
	}

	/**
	 * Uses the same lookup as getAppVersion but returns versionCode, with 1 on any exception.
	 */
	public static int getAppVersionCode() {
        try
        {
            return Cocos2dxHelper.getActivity().getPackageManager().getPackageInfo( getPackageName(), 0 ).versionCode;
        }

        catch( Exception e )
        {
            e.printStackTrace();
            return 1;
        }
	}

	public static void shutDown() {
		// System.exit below only takes effect if killProcess has not already ended the process.
		android.os.Process.killProcess(android.os.Process.myPid());  
        System.exit(0);
	}

	/**
	 * Looks up strKey in the application-level meta-data first, then in the current activity's
	 * meta-data. If the key is absent from both, the toString call on the second lookup throws,
	 * the exception is caught, and "" is returned, so "" means either not found or failed. Values
	 * of any type come back through toString; for example, an integer 5 becomes "5".
	 */
	public static String getMetaData(String strKey) {
        try {

            Activity paramActivity =  Cocos2dxHelper.getActivity();

            ApplicationInfo appInfo = paramActivity.getPackageManager().getApplicationInfo(paramActivity.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo != null && appInfo.metaData != null && appInfo.metaData.get(strKey) != null) {

                return appInfo.metaData.get(strKey).toString();

            } else {

                ActivityInfo actInfo = paramActivity.getPackageManager().getActivityInfo(paramActivity.getComponentName(), PackageManager.GET_META_DATA);

                return actInfo.metaData.get(strKey).toString();

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return "";
	}
	/**
	 * The API level as a float; for example, API 29 gives 29.0.
	 */
	public static float getOSVersion() {
        return (float)Build.VERSION.SDK_INT;
	}
    /**
     * There is no try here, so a failed startActivity, such as ActivityNotFoundException when
     * nothing handles the URI, reaches the caller.
     */
    public static void openBrowser(String url){
            Uri uri = Uri.parse(url);
            Cocos2dxHelper.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));     
    } 
    /**
     * Turns Wi-Fi on when it is disabled, then reads the address from the current connection info;
     * any exception returns "".
     */
    public static String getMacAddress(){
        try{
            WifiManager wifiManager = (WifiManager) Cocos2dxHelper.getActivity().getSystemService(Context.WIFI_SERVICE);                      
            if (!wifiManager.isWifiEnabled()) {                  
                wifiManager.setWifiEnabled(true);                  
            }                      
            return wifiManager.getConnectionInfo().getMacAddress();                      
        }catch(Exception e){
            e.printStackTrace();
            return "";                      
        }
    }

    /**
     * Returns true only when a Wi-Fi NetworkInfo exists and reports itself available; this checks
     * availability, not an active connection.
     */
    public static boolean isWifiAvailable() { 
        ConnectivityManager conMan = (ConnectivityManager) Cocos2dxHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE); 
        NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
        if (netInfo != null && netInfo.isAvailable() == true) { 
            return true; 
        } 
        return false; 
    } 
    public static boolean isMobileAvailable() { 
        ConnectivityManager conMan = (ConnectivityManager) Cocos2dxHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE); 
        NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
        if (netInfo != null && netInfo.isAvailable() == true) { 
            return true; 
        } 
        return false; 
    } 

    /**
     * Unlike the two checks above, this looks at whichever network is active and catches
     * exceptions. It returns false on any failure or when there is no active network.
     */
    public static boolean isNetworkAvailable() { 
        boolean bisConnFlag = false;
    	try {
    		ConnectivityManager conMan = (ConnectivityManager) Cocos2dxHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE); 
            if(conMan != null){
            	NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            	if( netInfo != null){
            	  	bisConnFlag = netInfo.isAvailable();
            	}
            }	
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return bisConnFlag;
    } 
    /**
     * Only the getLine1Number call is guarded. It returns "" on an exception and otherwise passes
     * through whatever the manager returns, which can be null.
     */
    public static String getPhoneNumber(){
        TelephonyManager phoneMgr=(TelephonyManager)Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);  
        try{
            return phoneMgr.getLine1Number();
        } catch(Exception e){
                return "";
        }
    }
    /**
     * Returns "" only when the service is missing; otherwise getSubscriberId is returned as it is.
     */
    public static String getMobileIMSI() {
        TelephonyManager mSubscriberInfoManager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if(null == mSubscriberInfoManager)
            return "";
        return mSubscriberInfoManager.getSubscriberId();
    }
    public static String getMobileIMEI() {
        TelephonyManager manager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
         if(null == manager)
                return "";
         return manager.getDeviceId();
    }
    public static String getMobileOperatorName() {
        TelephonyManager manager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
         if(null == manager)
                return "";
         return manager.getNetworkOperatorName();
    }
    /**
     * Only SIM_STATE_READY counts; states such as absent or PIN-locked give false.
     */
    public static boolean getSimCardState() {
        TelephonyManager manager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if(null == manager)
                return false;
         int nStatus = manager.getSimState();
         return (nStatus == TelephonyManager.SIM_STATE_READY);
    }

    public static void makePhoneCall(String num)
    {
        try {
                // ACTION_CALL places the call directly instead of opening the dialer; for example,
                // num "123" becomes the URI "tel:123". Failures are caught and only printed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+num));
                Cocos2dxHelper.getActivity().startActivity(intent);
        } catch(Exception e) {
                e.printStackTrace();
        }
    }

    public static void sendSMS(String phoneNumber, String message)
    {
        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits the text into parts that each fit one SMS. Each part is sent
        // separately to the same number, with no sent or delivery callbacks.
        List<String> divideContents = smsManager.divideMessage(message);
        for (String text : divideContents) {
            smsManager.sendTextMessage(phoneNumber, null, text, null, null);
        }
    }
    // Reads the MemTotal line (in kB) from /proc/meminfo and returns it in MB
    public static int getTotalMemory() {      
            String str1 = "/proc/meminfo";      
          String str2 = null;        
          int initial_memory = 0;      
          BufferedReader localBufferedReader = null;
          try {      
              FileReader localFileReader = new FileReader(str1);      
              localBufferedReader =   new BufferedReader(localFileReader, 8);      
              // Only the first line is read, which in /proc/meminfo is the MemTotal line; the
              // 8-char buffer size does not limit how much readLine returns.
              str2 = localBufferedReader.readLine();
          } catch (Exception e) {      
                  e.printStackTrace();      
          } finally{
        	  if(localBufferedReader != null){
        		  try {
    				localBufferedReader.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
			  }        	  
          }
          // Takes the text between ':' and 'k'. For example, "MemTotal:  3915412 kB" gives
          // "3915412", and integer division by 1024 gives 3823.
          initial_memory = Integer.parseInt(str2.substring(str2.indexOf(':') + 1, str2.indexOf('k')).trim()) / 1024;
          return initial_memory;  
  }  
	public static boolean hasExternalStorage() {
	    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Returns available bytes, not total capacity, on the primary external storage, or 0 when it
	 * is not mounted. For example, 1000 free blocks of 4096 bytes give 4096000.
	 */
	public static long getExternalStorageCapacity() {
	    long size = 0;
	    if (hasExternalStorage()) {    
	        String path = Environment.getExternalStorageDirectory().getPath();
	        File file = new File(path);
	        StatFs fs = new StatFs(file.getPath());
	        long blockCount = fs.getAvailableBlocksLong();
	        long blockSize = fs.getBlockSizeLong();
	        size = blockCount*blockSize;
	    }
	    return size;
	}
	/**
	 * Decodes the bytes as GBK and re-encodes them as UTF-8; returns null if either step throws.
	 */
	public static byte[] convertGBKToUTF8(byte[] gbk)
	{
	    String str = null;
	 
	    try
	    {
	        str = new String(gbk, "GBK");
	        return str.getBytes("UTF-8");
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	 
	    return null;
	}
	
	// Replaces \\uXXXX escape sequences in the string with the characters they stand for
	public static String UniCode2UTF8(String str)
	{
		String regex = "\\\\u([0-9a-fA-F]{4})"; 
		
		
		try
		{
			Charset charset = Charset.forName("UTF-16"); 
			Pattern ptn = Pattern.compile(regex);
			
			Matcher matcher = ptn.matcher(str); 
			StringBuffer sb = new StringBuffer();
			// start marks the end of the last match; any text between matches is copied unchanged.
			int start = 0;
			while (matcher.find(start))
			{
				int tmpStart = matcher.start();
				if (tmpStart > start)
					sb.append(str.substring(start, tmpStart));
				
				// matcher.group(1) holds the four hex digits, e.g. "4e2d"
				int c = Integer.valueOf(matcher.group(1), 16);  
				
				byte[] buffer = new byte[4];
				// Stores the code unit big-endian in the first two bytes; the last two stay zero.
				// UTF-16 with no byte-order mark decodes big-endian, so 0x4E 0x2D gives U+4E2D.
				// The zero pair decodes to U+0000, which trim() then strips.
				buffer[0] = (byte)(int)(c >> 8); buffer[1] = (byte)(int)c;
				
				CharBuffer char_buffer;
				char_buffer = charset.decode(ByteBuffer.wrap(buffer));
				sb.append(String.valueOf(char_buffer).trim());
				
				start = matcher.end();  
			} 
			
			// Appends the tail after the last match; a string with no escapes comes back
			// unchanged.
			int length = str.length();
			if (length > start)
				sb.append(str.substring(start, length));
			
			return sb.toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}
 
	/**
	 * The reverse of convertGBKToUTF8: decodes as UTF-8, re-encodes as GBK, and returns null on
	 * failure.
	 */
	public static byte[] convertUTF8ToGBK(byte[] utf8)
	{
	    String str = null;
	 
	    try
	    {
	        str = new String(utf8, "UTF-8");
	        return str.getBytes("GBK");
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	 
	    return null;
	}
    /**
     * Tracks one dialog at a time; it is read and written only inside UI-thread runnables.
     */
    private static ProgressDialog s_progressDialog = null;
	/**
	 * Dismisses any dialog already showing, then shows a new indeterminate one with an empty
	 * title. A nonzero bInteraction makes it non-cancelable; 0 lets the back key cancel it.
	 */
	public static void startProgress(final String strLoading, final int bInteraction) {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (s_progressDialog != null) {
					s_progressDialog.dismiss();
				}

				s_progressDialog = ProgressDialog.show( Cocos2dxHelper.getActivity(), "", strLoading, true);

				if (s_progressDialog != null) {
					s_progressDialog.setCancelable(bInteraction != 0 ? false : true);
				}
			}
		});
	}

	/**
	 * Clears the reference after dismissing so a later startProgress does not dismiss it again. It
	 * does nothing when no dialog is tracked.
	 */
	public static void stopProgress() {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (s_progressDialog != null) {
					s_progressDialog.dismiss();
					s_progressDialog = null;
				}
			}
		});		
	}

	public static void vibrate() {
		Cocos2dxHelper.vibrate(1);
	}

	/**
	 * On API 11 and above it sets a ClipData; below that it uses the older setText. Both paths
	 * then show showMessage as a short toast. The read-back values are discarded, and exceptions
	 * are swallowed, so a failure shows no toast.
	 */
	public static void copyToClipBoard(final String strCopy, final String showMessage) {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {			
	    	@Override
			public void run() {
				try {
					ClipboardManager clipboard=(ClipboardManager)Cocos2dxHelper.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					// Build.VERSION.SDK is the API level as a string; for example, "21" parses to
					// 21.
					if(Integer.parseInt(android.os.Build.VERSION.SDK)>=11){
						ClipData clipData = ClipData.newPlainText(null, strCopy);  
						clipboard.setPrimaryClip(clipData);  
						
						 if (clipboard.hasPrimaryClip()) {  
							 clipboard.getPrimaryClip().getItemAt(0).getText(); 
						 }
						 

						Toast.makeText(Cocos2dxHelper.getActivity(), showMessage, Toast.LENGTH_SHORT).show();
					}else{  
						clipboard.setText(strCopy);
						{
							if (clipboard.hasText()) {  
								clipboard.getText(); 
							} 
						}
						Toast.makeText(Cocos2dxHelper.getActivity(), showMessage, Toast.LENGTH_SHORT).show();			
					}  
				} catch (Exception e) {
				}
			}
		
		});		
	}
	/**
	 * The result is delivered asynchronously through onGetClipBoard, not returned. Only non-empty
	 * text shorter than 30 characters is forwarded: 29 characters pass, 30 do not, and empty or
	 * longer text triggers no callback.
	 */
	public static void getFromClipBoard() {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {			
	    	@Override
			public void run() {
	    		OGSDKUtils.writeUILog("[getFromClipBoard]", 2);
		    	String strReturn = "";
				try {
					ClipboardManager clipboard=(ClipboardManager)Cocos2dxHelper.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					if(Integer.parseInt(android.os.Build.VERSION.SDK)>=11){
			    		OGSDKUtils.writeUILog("[getFromClipBoard]clipboardManager.hasPrimaryClip()="+clipboard.hasPrimaryClip() , 2);

						 if (clipboard.hasPrimaryClip()) {
				    		OGSDKUtils.writeUILog("[getFromClipBoard][1]" , 2);
				    		ClipData clip = clipboard.getPrimaryClip();
				    		ClipData.Item item = clip.getItemAt(0);
				    		// getText can be null for a non-text clip. The toString call then
				    		// throws, and the catch sends whatever strReturn held, here "".
				    		CharSequence info = item.getText();
				    		strReturn = info.toString();
						 }
						
					}else{  
						{
							if (clipboard.hasText()) {
					    		OGSDKUtils.writeUILog("[getFromClipBoard][a]" , 2);
								strReturn = clipboard.getText().toString();
							} 
						}
					}  
		    		OGSDKUtils.writeUILog("[getFromClipBoard]ret="+strReturn , 2);
		    			
					if(!strReturn.isEmpty() && strReturn.length() < 30){
						onGetClipBoard(strReturn);
					}
				} catch (Exception e) {
		    		OGSDKUtils.writeUILog("[getFromClipBoard]err."+e.toString() , 2);
		    		// Unlike the normal path, an exception always triggers the callback, even with
		    		// an empty string.
		    		onGetClipBoard(strReturn);
				}
			}
		
		});		
	}
	
	public static void getFromStartParm() {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {			
	    	@Override
			public void run() {
	    		OGSDKUtils.writeUILog("scheme [getFromStartParm] startPar="+startPar , 1);
				try {
					// onGetStartParm only posts a runnable that captures the current value, so
					// clearing startPar afterwards does not change what is sent. A second call
					// sends "".
					onGetStartParm(startPar);
					startPar = "";
				} catch (Exception e) {
				}
			}
		
		});		
	}
	
	/**
	 * Applies URL form encoding in UTF-8, not JSON escaping; for example, "a b'c" becomes
	 * "a+b%27c". A null str throws inside the try, and "" is returned.
	 */
	public static String escapeJson(String str){
		String result = "";
		try{
			result = URLEncoder.encode(str,"utf-8");
		} catch (Exception e) {
		}

		return result;
	}	
}
