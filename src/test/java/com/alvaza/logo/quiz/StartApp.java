/*
 * Launches MainActivity and walks its visible view tree, printing each visible text, one per line.
 * It then checks the menu labels in screen order.
 */
package com.alvaza.logo.quiz;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** Starts the app's launcher screen and prints its menu: mvn test -Dtest=StartApp */
public class StartApp extends AppTest {

	@Test
	public void startShowsTheMenu() {
		MainActivity menu = start(MainActivity.class, null).get();
		idle();
		StringBuilder shown = new StringBuilder();
		print((ViewGroup) menu.findViewById(android.R.id.content), shown);
		System.out.println("MainActivity shows:\n" + shown);
		// Each newline becomes " | ", so the expected string ends with a separator.
		assertEquals("Logo quiz | Play | Settings | Get hints | Sign in | Leaderboard | ", shown.toString().replace("\n", " | "));
	}

	/**
	 * Walks the tree depth first, skipping hidden children and everything under them. A TextView,
	 * which includes buttons, is printed and not descended into.
	 */
	static void print(ViewGroup group, StringBuilder shown) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getVisibility() != View.VISIBLE)
				continue;
			if (child instanceof TextView)
				shown.append(((TextView) child).getText()).append('\n');
			else if (child instanceof ViewGroup)
				print((ViewGroup) child, shown);
		}
	}
}
