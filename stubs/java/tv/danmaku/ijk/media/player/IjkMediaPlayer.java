/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IjkMediaPlayer), written from the app's
 * calls: the app only ends the native profiler when the player screen stops.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    /**
     * No native player library is loaded here, so no profiler was started and there is nothing
     * to end.
     */
    public static void native_profileEnd() {
    }
}
