/*
 * Builds a dialog for an incoming call invitation whose text and picture depend on the type passed
 * to the constructor, and forwards every button press and the back key to an InviteDialogOnClick
 * listener. onTheLine switches the same dialog into the in-call state, which changes what the back
 * key reports. The listener must be set with setInviteDialogOnClick before any button or back
 * press, since every handler calls it without a null check.
 */
package com.alrania.judicial.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.judicial.R;

public class InviteDialog extends Dialog implements View.OnClickListener {

    /**
     * Type codes compared in initView; only 1 and 2 are tested, so 3 and any other value take the
     * combined audio-and-video branch.
     */
    int INVITE_AUIDO = 1;//语音邀请
    int INVITE_VIDEO = 2;//视频邀请
    int INVITE_MUTI = 3;//音视频邀请

    private ImageView btn_minimize;
    private TextView btn_hangup, btn_reject, btn_accept, tv_des;
    private ImageView iv_bg;
    private InviteDialogOnClick inviteDialogOnClick;
    private Context mContext;
    private boolean onTheLine = false;//是否通话中，按返回键，通话中只是最小化，未进入直播间为拒绝通话
    private int mType;

    public InviteDialog(Context context, int type) {
        super(context, R.style.Dialog);
        mContext = context;
        this.mType = type;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_invite, null);
        btn_minimize = view.findViewById(R.id.btn_minimize);
        btn_hangup = view.findViewById(R.id.btn_hangup);
        btn_reject = view.findViewById(R.id.btn_reject);
        btn_accept = view.findViewById(R.id.btn_accept);
        tv_des = view.findViewById(R.id.tv_des);
        iv_bg = view.findViewById(R.id.iv_bg);
        String des;
        if (mType == INVITE_AUIDO) {
            des = mContext.getString(R.string.live_invite_details, "语音");
            iv_bg.setImageResource(R.drawable.icon_live_voice);
        } else if (mType == INVITE_VIDEO) {
            des = mContext.getString(R.string.live_invite_details, "视频");
            iv_bg.setImageResource(R.drawable.icon_live_video);
        } else {
            des = mContext.getString(R.string.live_invite_details, "音视频");
            iv_bg.setImageResource(R.drawable.icon_live_video);
        }
        tv_des.setText(des);
        btn_hangup.setOnClickListener(this);
        btn_accept.setOnClickListener(this);
        btn_minimize.setOnClickListener(this);
        btn_reject.setOnClickListener(this);
        // Outside taps are ignored, so the dialog reacts only through its buttons and the back
        // key.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public void setInviteDialogOnClick(InviteDialogOnClick inviteDialogOnClick) {
        this.inviteDialogOnClick = inviteDialogOnClick;
    }

    /**
     * Hides accept and reject, shows minimize and hang-up, and loads the in-call picture with
     * Glide, centre-cropped; also sets the flag that onBackPressed reads.
     */
    public void onTheLine() {
        //通话中
        onTheLine = true;
        btn_minimize.setVisibility(View.VISIBLE);
        btn_hangup.setVisibility(View.VISIBLE);
        btn_accept.setVisibility(View.GONE);
        btn_reject.setVisibility(View.GONE);
        tv_des.setText("通话中");
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(mContext)
                .load(R.drawable.icon_live_voice_ing)
                .apply(options)
                .into(iv_bg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_minimize:
                inviteDialogOnClick.minimizeOnClick();
                break;
            // Hanging up during a call and rejecting an invitation report the same callback.
            case R.id.btn_hangup:
            case R.id.btn_reject:
                inviteDialogOnClick.hangupOnClick();
                break;
            case R.id.btn_accept:
                //接受通话
                inviteDialogOnClick.acceptOnClick();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never dismisses the dialog itself: in a call it reports
        // minimize, otherwise hang-up, and closing is left to the listener.
        if (onTheLine) {
            inviteDialogOnClick.minimizeOnClick();
        } else {
            inviteDialogOnClick.hangupOnClick();
        }
    }

    public interface InviteDialogOnClick {
        void minimizeOnClick();

        void hangupOnClick();

        void acceptOnClick();
    }
}
