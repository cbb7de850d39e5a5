/*
 * A View subclass that adds nothing beyond View's single-Context constructor.
 */
package com.alvaza.logo.quiz.widget;

import android.content.Context;
import android.view.View;

public class CustomKeyboard extends View
{
	public CustomKeyboard(Context context) {
		super(context);
	}
}
