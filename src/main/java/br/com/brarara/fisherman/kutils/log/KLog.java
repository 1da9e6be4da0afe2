/*
 * Static logging switch over `android.util.Log` whose mode is set once through `setMode`. Each
 * method logs only when `MODE` equals its own level exactly, so at most one kind of call prints.
 * For example, DEBUG lets `d` through and drops `e`. With the mode unset (null) or NONE, nothing
 * prints.
 */
package br.com.brarara.fisherman.kutils.log;

import android.util.Log;

public class KLog {

	private static KLogMode MODE;

	private KLog(){
	}

	public static void setMode(KLogMode mode){
		MODE = mode;
	}

	public static void d(String tag, String msg){
		if(KLogMode.DEBUG.equals(MODE)){
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg){
		if(KLogMode.ERROR.equals(MODE)){
			Log.e(tag, msg);
		}
	}

	public static void v(String tag, String msg){
		if(KLogMode.VERBOSE.equals(MODE)){
			Log.v(tag, msg);
		}
	}

	public static void w(String tag, String msg){
		if(KLogMode.WARNING.equals(MODE)){
			Log.w(tag, msg);
		}
	}

	public static void i(String tag, String msg){
		if(KLogMode.INFO.equals(MODE)){
			Log.i(tag, msg);
		}
	}


}
