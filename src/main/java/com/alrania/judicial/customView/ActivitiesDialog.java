/*
 * Shows one activity picture, loaded with Glide, in a dialog using the Dialog style. A tap on the
 * picture first reports the tap to the optional UserStaticticsInterface, then starts
 * ActivePageActivity when the activity has a link, and closes the dialog in every case. The
 * statistics listener field is read at tap time, so setting it after construction still takes
 * effect.
 */
package com.alrania.judicial.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.been.ActivitiesResult;
import com.alrania.judicial.utils.TGConfig;

/**
 * Once-a-day activity dialog. A tap on the picture counts the visit, opens the activity page and closes the
 * dialog; "关闭" only closes it.
 */
public class ActivitiesDialog extends Dialog {

    /**
     * Set after construction; while null, taps on the picture are not counted.
     */
    private UserStaticticsInterface userStaticticsInterface;

    public ActivitiesDialog(final Context context, final ActivitiesResult.InfoBean infoBean) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_activities);
        ImageView ivImg = findViewById(R.id.iv_activities_img);
        Glide.with(context).load(infoBean.getNewImage()).into(ivImg);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userStaticticsInterface != null) {
                    // userType: 1 for a logged-in user, 0 for a visitor.
                    userStaticticsInterface.addUserCount(infoBean.getActivityId(), TGConfig.getIsLogin() ? 1 : 0);
                }
                // An empty link skips opening the page but the dialog still closes; the link goes
                // under the extra key "3" and the activity id is sent as a string.
                if (!TextUtils.isEmpty(infoBean.getNewSrc())) {
                    Intent intent = new Intent(context, ActivePageActivity.class);
                    intent.putExtra("3", infoBean.getNewSrc());
                    intent.putExtra("ActiveID", String.valueOf(infoBean.getActivityId()));
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_activities_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setUserStaticticsInterface(UserStaticticsInterface userStaticticsInterface) {
        this.userStaticticsInterface = userStaticticsInterface;
    }

    /**
     * Counts a visit to the activity.
     */
    public interface UserStaticticsInterface {
        void addUserCount(int activeId, int userType);
    }
}
