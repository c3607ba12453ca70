/*
 * Single-button message dialog with a transparent window and a custom font. Tapping ok makes the
 * button unclickable, flickers it and lets DismissOnAnimationEnd report index 1 and then dismiss;
 * BurgundyDialog extends it to restyle the frame.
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

public class InfoDialog extends FlickerDialog
{
	private View decorView = null;
	private Button okButton = null;
	private TextView messageView = null;
	private Typeface typeface = null;
	private Context context = null;

	private DialogInterface.OnClickListener okListener = null;

	public InfoDialog(Context context)
	{
		super(context);

		this.context = context;
		// Requested before setContentView, because the window accepts features only before content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.dialog_info);

		decorView = getWindow().getDecorView();
		decorView.setBackgroundResource(android.R.color.transparent);

		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/niederwald.ttf");

		okButton = (Button)findViewById(ViewIds.btnOk);
		okButton.setTypeface(typeface);
		messageView = (TextView)findViewById(ViewIds.dialogMessage);
		messageView.setTypeface(typeface);

		okButton.setOnClickListener(this);
	}

	public void setMessage(int messageId)
	{
		messageView.setText(context.getResources().getString(messageId));
	}

	public void setMessage(String message)
	{
		messageView.setText(message);
	}

	@Override
	public void onClick(View view){
		if (view == okButton) {
			okButton.setClickable(false);
			// okListener is handed over as it is; while it is null, the dismiss helper skips the
			// callback and just closes the dialog.
			flickerAnimation.setAnimationListener(new DismissOnAnimationEnd(this, okListener, okButton, 1));
			okButton.startAnimation(flickerAnimation);
		}
	}
}
