/*
 * Two-button toggle view for choosing the right or left coupling channel. The two-argument
 * constructor inflates the layout into this view, finds both channel text views and sets the
 * starting state: right selected with white text, left unselected with black_three text. A click
 * acts only on the unselected button and goes through setSelected, which keeps exactly one button
 * selected and coloured white. A posted runnable equalises the button widths after layout and is
 * removed again on detach.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.device.BaseDevice;

public class CouplingChannelController extends LinearLayout {

  public TextView rightChannelView;

  public TextView leftChannelView;

  private Runnable widthSyncRunnable;
  private boolean initialized = false;

  private void onRightClicked(View view) {
    if (!rightChannelView.isSelected()) {
      setSelected(BaseDevice.CouplingChannelType.RIGHT);
    }
  }

  private void onLeftClicked(View view) {
    if (!leftChannelView.isSelected()) {
      setSelected(BaseDevice.CouplingChannelType.LEFT);
    }
  }

  /**
   * Inflates nothing and leaves both channel views null, so setSelected needs an instance built
   * with the attribute constructor.
   */
  public CouplingChannelController(Context context) {
    super(context);
  }

  public CouplingChannelController(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    LinearLayout container = (LinearLayout) inflater.inflate(R.layout.fragment_comprensive_settings_coupling_channel_control, this, true);

    rightChannelView = container.findViewById(R.id.btn_fragment_comprehensive_settings_modal_coupling_channel_right);
    leftChannelView = container.findViewById(R.id.btn_fragment_comprehensive_settings_modal_coupling_channel_left);

    setupListeners();
  }

  private void setupListeners() {
    // The width sync is posted rather than called directly, because view widths are zero until the
    // first layout pass. The reference is kept so onDetachedFromWindow can cancel it.
    post(widthSyncRunnable = this::syncWidths);
    rightChannelView.setSelected(true);
    leftChannelView.setSelected(false);
    rightChannelView.setTextColor(getResources().getColor(R.color.white));
    leftChannelView.setTextColor(getResources().getColor(R.color.black_three));
    rightChannelView.setOnClickListener(btn -> onRightClicked(btn));
    leftChannelView.setOnClickListener(btn -> onLeftClicked(btn));
  }

  // Gives the channel view with the shorter label the width of the other one
  private void syncWidths() {
    // Equal label lengths fall to the else branch. With a right label of 5 characters and a left
    // one of 4, left takes right's width. With 4 and 4, right takes left's width.
    if (rightChannelView.getText().length() > leftChannelView.getText().length()) {
      leftChannelView.setWidth(rightChannelView.getWidth());
    } else {
      rightChannelView.setWidth(leftChannelView.getWidth());
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    removeCallbacks(widthSyncRunnable);
  }

  public void setSelected(BaseDevice.CouplingChannelType channel) {
    boolean right = channel == BaseDevice.CouplingChannelType.RIGHT;
    rightChannelView.setSelected(right);
    leftChannelView.setSelected(!right);
    rightChannelView.setTextColor(right ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black_three));
    leftChannelView.setTextColor(right ? getResources().getColor(R.color.black_three) : getResources().getColor(R.color.white));
  }
}
