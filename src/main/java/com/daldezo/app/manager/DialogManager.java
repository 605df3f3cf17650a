/*
 * Owns one recorder dialog, inflated from dialog_recorder in the constructor, and switches its
 * icon, volume image and label between recording, cancel, too-short and too-long states. Callers
 * show it with showRecordingDialog, call the state methods and updateVoiceLevel during recording,
 * and dissmissDialog at the end; the three view references are looked up once and reused by every
 * method.
 */
package com.daldezo.app.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;

/**
 * 录音Dialog的管理类
 */
public class DialogManager {

  private Context mContext;
  private Dialog mDialog;
  private ImageView mIcon;
  private ImageView mVoice;
  private TextView mLabel;

  public DialogManager(Context context) {
    this.mContext = context;
    mDialog = new Dialog(mContext, R.style.AudioDialogTheme);

    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recorder, null);
    mDialog.setContentView(view);

    mIcon = (ImageView) mDialog.findViewById(R.id.audio_recorder_dialog_icon);
    mVoice = (ImageView) mDialog.findViewById(R.id.audio_recorder_dialog_voice);
    mLabel = (TextView) mDialog.findViewById(R.id.audio_recorder_dialog_label);
  }

  public void showRecordingDialog() {
    mDialog.show();
  }

  /**
   * 录音
   */
  public void recording() {
    if (mDialog != null || mDialog.isShowing()) {
      // All three views are made visible here because the cancel and length states hide the volume
      // image.
      mIcon.setVisibility(View.VISIBLE);
      mVoice.setVisibility(View.VISIBLE);
      mLabel.setVisibility(View.VISIBLE);

      mIcon.setImageResource(R.drawable.recorder);
      mLabel.setText(R.string.dialog_recording);
    }
  }

  /**
   * 想要取消
   */
  public void wantCancel() {
    if (mDialog != null || mDialog.isShowing()) {
      mIcon.setVisibility(View.VISIBLE);
      // The volume image is hidden so only the cancel icon and label show.
      mVoice.setVisibility(View.GONE);
      mLabel.setVisibility(View.VISIBLE);

      mIcon.setImageResource(R.drawable.audio_cancel);
      mLabel.setText(R.string.dialog_cancel);
    }
  }

  /**
   * 录音时间过短
   */
  public void tooShort() {
    if (mDialog != null || mDialog.isShowing()) {
      mIcon.setVisibility(View.VISIBLE);
      mVoice.setVisibility(View.GONE);
      mLabel.setVisibility(View.VISIBLE);

      mIcon.setImageResource(R.drawable.audio_voice_to_short);
      mLabel.setText(R.string.dialog_tooshort);
    }
  }

  /**
   * 录音时间过长
   */
  public void tooLong() {
    if (mDialog != null || mDialog.isShowing()) {
      mIcon.setVisibility(View.VISIBLE);
      mVoice.setVisibility(View.GONE);
      mLabel.setVisibility(View.VISIBLE);

      // The too-long state reuses the too-short icon and differs only in its label text.
      mIcon.setImageResource(R.drawable.audio_voice_to_short);
      mLabel.setText(R.string.dialog_toolong);
    }
  }

  /**
   * 关闭Dialog
   */
  public void dissmissDialog() {
    if (mDialog != null || mDialog.isShowing()) {
      mDialog.dismiss();
    }
  }

  /**
   * 通过音量大小设置图片
   *
   * @param level 音量级别
   */
  public void updateVoiceLevel(int level) {
    if (mDialog != null || mDialog.isShowing()) {
      // Picks the drawable named ic_volume_ plus the level from the app package, so level 3 looks
      // up ic_volume_3; getIdentifier returns 0 for a name it cannot find.
      int resId = mContext.getResources().getIdentifier("ic_volume_" + level, "drawable",
              mContext.getPackageName());
      mVoice.setImageResource(resId);
    }
  }


}
