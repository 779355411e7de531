/*
 * Wraps one private SharedPreferences file in static typed getters and setters that share a single
 * static handle. initPreferences must run first: until then, or after destory clears the handle,
 * readers return their fallback and writers do nothing. Writes use commit, so they reach storage
 * before the method returns, and exceptions are swallowed rather than passed to callers.
 */
package com.alrania.judicial.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 配置文件，提供基本的保存和读取接口
 */
public final class TGPreferences {
	/**
	 * Shared by every method; null means not initialized.
	 */
	private static SharedPreferences mSp;
	private static final String preferences_name="TGPreferences";

	
	public static void initPreferences(Context context){
		try{
		// A second call leaves the existing handle in place.
		if(mSp != null) {
			return;}
		mSp=context.getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
		}catch (Exception e) {
		}
	}
	
	private static   final String TAG = "TGPreferences";

	/**
	 * With no null check, a call before initialization throws inside the try and is swallowed, so
	 * nothing is removed; unlike most accessors it is not synchronized.
	 */
	public static void delete(String key){
		try{
		Editor edit = mSp.edit();
		edit.remove(key);
		edit.commit();
		}catch(Exception e){
		}
	}
	
	/**
	 * Returns null when uninitialized but "" for a missing key or a failed read, so callers use
	 * TextUtils.isEmpty to cover both.
	 */
	public static synchronized String getStringValue(String key) {
		String value;
		try {
			if(mSp == null) {
				return null;}
			value=mSp.getString(key, "");
		} catch(Exception e){
			value="";
		}
		return value;
	}
	/**
	 * Gives 0 when uninitialized or missing and -1 when the read throws, as getInt does when the
	 * key holds another type.
	 */
	public static synchronized Integer getIntegerValue(String key){
		int value;
		try{
			if(mSp == null) return 0;
			value=mSp.getInt(key, 0);
		}catch(Exception e){
			value=-1;
		}
		return value;
	}
	public static synchronized Boolean getBooleangerValue(String key){
		boolean value;
		try{
			if(mSp == null) return false;
			value=mSp.getBoolean(key, false);
		}catch(Exception e){
			DebugUtil.d("tag",e.toString());
			value=false;
		}
		return value;
	}
	public static synchronized Boolean getBooleangerValue(String key,boolean value2){
		boolean value;
		try{
			if(mSp == null){ 
				return value2;
			}
			value=mSp.getBoolean(key, value2);
		}catch(Exception e){
			value=value2;
		}
		return value;
	}
	public static synchronized long getLongValue(String key){
		long value;
		try{
			if(mSp == null) return 0;
			value=mSp.getLong(key, 0);
		}catch(Exception e){
			value=-1;
		}
		return value;
	}
	
	/**
	 * Uses -1 for missing and uninitialized too, so an unset key can be told apart from a stored
	 * 0.
	 */
	public static synchronized Integer getIntegerValueDefault(String key){
		int value;
		try{
			if(mSp == null) return -1;
			value=mSp.getInt(key, -1);
		}catch(Exception e){
			value=-1;
		}
		return value;
	}
	
	public static synchronized void setStringValue(String key,String value){
		try{
			if(mSp == null) {
				return;}
			else{
				Editor edit = mSp.edit();
				edit.putString(key, value);
				edit.commit();
			}
		}catch(Exception e){
			DebugUtil.e(TAG,"set String key-(String)value from preferences xml and key:"+key);
		}
	}
	public static synchronized void setIntegerValue(String key,Integer value){
		try{
			if(mSp == null) return;
			Editor edit = mSp.edit();
			edit.putInt(key, value);
			edit.commit();
		}catch(Exception e){
		}
	}
	public static synchronized void setBooleanValue(String key,Boolean value){
		try{
			if(mSp == null) return;
			Editor edit = mSp.edit();
			edit.putBoolean(key, value);
			edit.commit();
		}catch(Exception e){
		}
	}
	
	public static synchronized void putAnswer(String questionId,String examId){
		try{
		       if(mSp == null) return;
		       Editor edit = mSp.edit();
		       edit.putString(questionId, examId);
		       edit.commit();
            }catch(Exception e){
     }
	}
	
	public static synchronized void putIsFirstMyClass(String dateTime,boolean isFirst){
		try{
		       if(mSp == null) return;
		       Editor edit = mSp.edit();
		       edit.putBoolean(dateTime, isFirst);
		       edit.commit();
            }catch(Exception e){
     }
	}
	
	/**
	 * No handle, a missing key and an exception all return false.
	 */
	public static synchronized boolean getIsFirstMyClass(String dateTime){
		try{
		       if(mSp != null)
		        return mSp.getBoolean(dateTime, false);
            }catch(Exception e){
        	   return false;
     }
		return false;
	}
	
	
	public static synchronized String getAnswer(String questionId){
		try{
		       if(mSp != null)
		        return mSp.getString(questionId,"");
            }catch(Exception e){
        	   return "";
     }
		return "";
	}
	
	public static synchronized void deleteAllQuestions(String userId){
		try{
		       if(mSp == null) return;
		       Editor edit = mSp.edit();
		       edit.remove(userId);
		       edit.commit();
        }catch(Exception e){
		}
	}
	
	public static synchronized void setLongValue(String key,long value){
		try{
			if(mSp == null) return;
			Editor edit = mSp.edit();
			edit.putLong(key, value);
			edit.commit();
		}catch(Exception e){
		}
	}
	
	/**
	 * Removes every key in the file, including all settings written through TGConfig.
	 */
	public static synchronized void clearAllConfig(){
		try{
			if(mSp == null) return;
			Editor edit = mSp.edit();
			edit.clear();
			edit.commit();
		}catch(Exception e){
		}
	}
	
	/**
	 * 销毁配置文件的句柄
	 */
	public static void destory(){
		mSp = null;
	}
}
