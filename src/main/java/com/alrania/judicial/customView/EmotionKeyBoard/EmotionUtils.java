package com.alrania.judicial.customView.EmotionKeyBoard;

import android.text.Html;
import android.text.TextUtils;

import com.alrania.judicial.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天表情：文字里用“[名称]”表示一个表情，这里是名称到图片的对照表。
 */
public class EmotionUtils {

    /**
     * 表情名（含方括号）→ 图片
     */
    private static final Map<String, Integer> EMOTION_MAP = new LinkedHashMap<>();
    /**
     * 图片文件里的表情代号 → 表情名
     */
    private static final Map<String, String> EMOTION_KEYS = new LinkedHashMap<>();

    static {
        add("weixiao", "[微笑]", R.drawable.emotion_weixiao);
        add("daxiao", "[大笑]", R.drawable.emotion_daxiao);
        add("guzhang", "[鼓掌]", R.drawable.emotion_guzhang);
        add("zan", "[赞]", R.drawable.emotion_zan);
        add("yiwen", "[疑问]", R.drawable.emotion_yiwen);
        add("zaijian", "[再见]", R.drawable.emotion_zaijian);
        add("xianhua", "[鲜花]", R.drawable.emotion_xianhua);
        add("aixin", "[爱心]", R.drawable.emotion_aixin);
    }

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*?emotion\\.([a-z]+)\\.[a-z]+[^>]*>",
            Pattern.CASE_INSENSITIVE);

    private static void add(String key, String name, int resId) {
        EMOTION_KEYS.put(key, name);
        EMOTION_MAP.put(name, resId);
    }

    /**
     * The picture of an emotion name such as "[微笑]", or -1 when there is none.
     */
    static int getImgByName(String name) {
        Integer resId = EMOTION_MAP.get(name);
        return resId == null ? -1 : resId;
    }

    /**
     * Turns a chat message received from the live room into plain text with "[名称]" emotions:
     * an image tag naming emotion.&lt;key&gt;.gif becomes its name, other markup is dropped and
     * entities are decoded. Plain text comes back unchanged.
     */
    public static String getReceiveEmotionString(String message) {
        if (TextUtils.isEmpty(message) || (message.indexOf('<') < 0 && message.indexOf('&') < 0)) {
            return message == null ? "" : message;
        }
        Matcher matcher = IMG_TAG.matcher(message);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String name = EMOTION_KEYS.get(matcher.group(1).toLowerCase());
            matcher.appendReplacement(sb, name == null ? "" : Matcher.quoteReplacement(name));
        }
        matcher.appendTail(sb);
        return Html.fromHtml(sb.toString()).toString().trim();
    }
}
