/*
 * Reads and writes media player preferences held in the app's default shared preferences, with
 * each key resolved from a string resource. Boolean options default to false when unset, the
 * player choice falls back to 0, and the last directory defaults to the root path. Saving the last
 * directory is applied asynchronously, while the two view toggles are committed synchronously.
 */
package com.alrania.judicial.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alrania.judicial.R;

public class Settings {
    /**
     * Player choice codes matched against getPlayer's result. 0 is also what getPlayer returns
     * when the stored value is missing or not a number.
     */
    public static final int PV_PLAYER__Auto = 0;
    public static final int PV_PLAYER__AndroidMediaPlayer = 1;
    public static final int PV_PLAYER__IjkMediaPlayer = 2;
    public static final int PV_PLAYER__IjkExoMediaPlayer = 3;
    /**
     * Used both to resolve preference keys from resources and to open the shared preferences.
     */
    private Context mAppContext;
    private SharedPreferences mSharedPreferences;

    public Settings(Context context) {
        // Keeps the application context rather than the caller's, so holding Settings does not
        // keep an activity alive.
        this.mAppContext = context.getApplicationContext();
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mAppContext);
    }

    public boolean getEnableBackgroundPlay() {
        String key = this.mAppContext.getString(R.string.pref_key_enable_background_play);
        return this.mSharedPreferences.getBoolean(key, false);
    }

    public int getPlayer() {
        String key = this.mAppContext.getString(R.string.pref_key_player);
        // The player is stored as a string, not an int, so it must be parsed below.
        String value = this.mSharedPreferences.getString(key, "");

        try {
            // When the preference is unset, the default fails to parse and falls into the catch,
            // returning 0 (auto). A stored "2" returns 2.
            return Integer.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getUsingMediaCodec() {
        String key = this.mAppContext.getString(R.string.pref_key_using_media_codec);
        return this.mSharedPreferences.getBoolean(key, false);
    }

    public boolean getUsingMediaCodecAutoRotate() {
        String key = this.mAppContext.getString(R.string.pref_key_using_media_codec_auto_rotate);
        return this.mSharedPreferences.getBoolean(key, false);
    }

    public boolean getUsingOpenSLES() {
        String key = this.mAppContext.getString(R.string.pref_key_using_opensl_es);
        return this.mSharedPreferences.getBoolean(key, false);
    }

    public String getPixelFormat() {
        String key = this.mAppContext.getString(R.string.pref_key_pixel_format);
        // Returns an empty string when no pixel format is stored.
        return this.mSharedPreferences.getString(key, "");
    }

    public boolean getEnableNoView() {
        String key = this.mAppContext.getString(R.string.pref_key_enable_no_view);
        return this.mSharedPreferences.getBoolean(key, false);
    }

    public boolean getEnableSurfaceView() {
        String key = this.mAppContext.getString(R.string.pref_key_enable_surface_view);
        return this.mSharedPreferences.getBoolean(key, false);
    }

    public boolean getEnableTextureView() {
        String key = this.mAppContext.getString(R.string.pref_key_enable_texture_view);
        return this.mSharedPreferences.getBoolean(key, false);
    }

    public boolean getEnableDetachedSurfaceTextureView() {
        String key = this.mAppContext.getString(R.string.pref_key_enable_detached_surface_texture);
        return this.mSharedPreferences.getBoolean(key, false);
    }

    public String getLastDirectory() {
        String key = this.mAppContext.getString(R.string.pref_key_last_directory);
        // Defaults to the root path when no directory has been saved yet.
        return this.mSharedPreferences.getString(key, "/");
    }

    public void setLastDirectory(String path) {
        String key = this.mAppContext.getString(R.string.pref_key_last_directory);
        // apply() writes in the background and returns at once, unlike the commit() used by the
        // two view setters below.
        this.mSharedPreferences.edit().putString(key, path).apply();
    }

    public void setEnableTextureView(boolean isChecked) {

        String key = this.mAppContext.getString(R.string.pref_key_enable_texture_view);
        SharedPreferences.Editor editor = this.mSharedPreferences.edit();
        editor.putBoolean(key, isChecked);
        // commit() writes synchronously on the calling thread, and its success flag is ignored
        // here.
        editor.commit();

    }

    /**
     * Mirrors setEnableTextureView for the surface view key. The two flags are stored
     * independently, so both can be true at the same time.
     */
    public void setEnableSurfaceView(boolean isChecked) {

        String key = this.mAppContext.getString(R.string.pref_key_enable_surface_view);
        SharedPreferences.Editor editor = this.mSharedPreferences.edit();
        editor.putBoolean(key, isChecked);
        editor.commit();

    }
}
