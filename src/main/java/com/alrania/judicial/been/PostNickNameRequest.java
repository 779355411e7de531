package com.alrania.judicial.been;

/**
 * Body of POST api/Users that sets the user's nickname.
 */
public class PostNickNameRequest {

    private int UserTableId;
    private String NickName;

    public PostNickNameRequest(int userTableId, String nickName) {
        UserTableId = userTableId;
        NickName = nickName;
    }
}
