package com.alvaza.logo.quiz;

/**
 * The Google Play game services calls that the screens make: sign in and out, the leaderboard
 * and the score submitted to it.
 */
public interface IGoogle {
	void signInClick();

	void signOutClick();

	void leaderBoardsClick();

	void shareClick(int score);
}
