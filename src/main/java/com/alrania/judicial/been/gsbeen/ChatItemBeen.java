/*
 * Splits a chat line that may carry an image URL between "#start" and "#end" markers, and picks an
 * avatar index from the sender's name.
 */
package com.alrania.judicial.been.gsbeen;

import com.alrania.judicial.utils.StringUtils;

public class ChatItemBeen {

    private String chatName;
    private String chatMessage;

    private  final int imgUrlStart;
    private  final int imgUrlEnd;

    public ChatItemBeen(String chatName, String chatMessage) {
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        // Both indices are found once here, and a null chatMessage throws NullPointerException.
        // For "#starta.png#endhi", start is 0 and end is 11, so getImgUrl gives "a.png" (6 to 11)
        // and getChatMessage gives "hi" (from 15).
        imgUrlStart=chatMessage.indexOf("#start");
        imgUrlEnd=chatMessage.indexOf("#end");
    }

    public String getChatName() {
        return chatName;
    }

    // 去掉 "#start...#end" 图片标记后的消息正文
    public String getChatMessage() {
        if(imgUrlEnd==-1){
            return  chatMessage;
        }else{
            return  chatMessage.substring(imgUrlEnd+4,chatMessage.length());
        }
    }

    // 按昵称 md5 首位取 0-4 的头像序号
    public int getTouXiang(){
        String def=StringUtils.md5(chatName).substring(0,1);
        return  Integer.parseInt(def,16) % 5;
    }

    public  String getImgUrl(){
        if(imgUrlStart==-1||imgUrlEnd<imgUrlStart+6){
            return "";
        }else{
            return  chatMessage.substring(imgUrlStart+6,imgUrlEnd);
        }
    }
}
