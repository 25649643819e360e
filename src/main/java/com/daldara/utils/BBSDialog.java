/*
 * Dialog whose content a Builder builds in code rather than from a layout: a vertical column with
 * the title, the message, then the buttons. The setters only record values and nothing is built
 * until create, so every setter must run before create.
 */
package com.daldara.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plain prompt of the forum: title, message and up to two buttons.
 */
public class BBSDialog extends Dialog {

	public BBSDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public BBSDialog create() {
			final BBSDialog dialog = new BBSDialog(context);
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			// 16 dp converted to pixels and truncated; at density 2.0 the padding is 32 px on each
			// side.
			int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
			root.setPadding(pad, pad, pad, pad);
			TextView titleView = new TextView(context);
			// The title and message views are always added, even when their text was never set.
			titleView.setText(title);
			titleView.setTextSize(18);
			root.addView(titleView);
			TextView messageView = new TextView(context);
			messageView.setText(message);
			root.addView(messageView);
			// Positive is added before negative, so it sits above it in the column.
			addButton(dialog, root, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			addButton(dialog, root, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(root);
			return dialog;
		}

		private void addButton(final BBSDialog dialog, LinearLayout root, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A button whose text is null is left out entirely, so a dialog can have zero, one or
			// two buttons.
			if (text == null)
				return;
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A listener replaces the default dismiss, so the dialog stays open unless the
					// listener dismisses it. which tells the listener whether BUTTON_POSITIVE or
					// BUTTON_NEGATIVE was pressed.
					if (listener != null)
						listener.onClick(dialog, which);
					else
						dialog.dismiss();
				}
			});
			root.addView(button);
		}
	}
}
