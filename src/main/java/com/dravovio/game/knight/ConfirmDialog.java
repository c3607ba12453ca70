/*
 * Two-button yes/no dialog with a transparent window, a custom font and a message set by resource
 * id or string. A tap on either button makes both buttons unclickable, plays the shared flicker
 * animation on the tapped one and hands off to DismissOnAnimationEnd. That helper reports index 1
 * for ok or 0 for no to the matching listener, then dismisses. Listeners may be set any time
 * before the tap; a null one means the dialog simply closes.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.ViewIds;

public class ConfirmDialog extends FlickerDialog
{
	private View decorView = null;
	private Button okButton = null;
	private Button noButton = null;
	private TextView messageView = null;
	private Typeface typeface = null;
	private Context context = null;

	private DialogInterface.OnClickListener okListener = null;
	private DialogInterface.OnClickListener noListener = null;

	public ConfirmDialog(Context context)
	{
		super(context);

		this.context = context;
		// The title feature has to be requested before setContentView, because the window accepts
		// features only before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.dialog_confirm);

		decorView = getWindow().getDecorView();
		// A transparent decor view lets the layout's own background shape show in place of the
		// default dialog frame.
		decorView.setBackgroundResource(android.R.color.transparent);

		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/niederwald.ttf");

		okButton = (Button)findViewById(ViewIds.btnOk);
		okButton.setTypeface(typeface);
		noButton = (Button)findViewById(ViewIds.btnNo);
		noButton.setTypeface(typeface);
		messageView = (TextView)findViewById(ViewIds.dialogMessage);
		messageView.setTypeface(typeface);

		okButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

	public void setMessage(int messageId)
	{
		messageView.setText(context.getResources().getString(messageId));
	}

	public void setOkListener(DialogInterface.OnClickListener listener)
	{
		okListener = listener;
	}

	public void setMessage(String message)
	{
		messageView.setText(message);
	}

	public void setNoListener(DialogInterface.OnClickListener listener)
	{
		noListener = listener;
	}

	@Override
	public void onClick(View view)
	{
		if (view == okButton)
		{
			// Both buttons are disabled before the flicker starts, so a second tap during the
			// animation cannot queue another listener call and dismissal.
			noButton.setClickable(false);
			okButton.setClickable(false);
			flickerAnimation.setAnimationListener(new DismissOnAnimationEnd(this,
					okListener, okButton, 1));
			okButton.startAnimation(flickerAnimation);
		}

		if (view == noButton)
		{
			noButton.setClickable(false);
			okButton.setClickable(false);
			flickerAnimation.setAnimationListener(new DismissOnAnimationEnd(this,
					noListener, noButton, 0));
			noButton.startAnimation(flickerAnimation);
		}
	}
}
